package app.functions

/**
 * Three inputs, each contravariant, so broader parameter types remain acceptable substitutes.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    operator fun invoke(port: P1, port2: P2, port3: P3): R
}
