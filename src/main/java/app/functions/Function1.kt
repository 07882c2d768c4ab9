/*
 * Callable taking one P1 argument that returns R through invoke.
 */
package app.functions

interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
