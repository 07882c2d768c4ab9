package app.functions

/**
 * Four contravariant inputs. invoke returns R, which is covariant for callers.
 */
interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    operator fun invoke(port: P1, port2: P2, port3: P3, port4: P4): R
}
