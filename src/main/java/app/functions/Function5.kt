package app.functions

/**
 * Five inputs. This is the largest arity here that declares its own invoke.
 */
interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    operator fun invoke(port: P1, port2: P2, port3: P3, port4: P4, port5: P5): R
}
