/*
 * Callable taking no arguments that returns R through invoke.
 */
package app.functions

interface Function0<out R> : Function<R> {
    operator fun invoke(): R
}
