/*
 * Adapts a lambda to ErrorHandler: handle returns whatever the function yields for the
 * ReadException.
 */
package converter

import store.ErrorHandler
import store.ReadException

class FunctionConverter<T>(
    val function: (ReadException) -> T
) : ErrorHandler<T> {
    override fun handle(error: ReadException): T {
        return function(error)
    }
}
