/*
 * An ErrorHandler that never returns: handle rethrows the given ReadException.
 */
package converter

import store.ErrorHandler
import store.ReadException

class ThrowingConverter<T> : ErrorHandler<T> {
    override fun handle(error: ReadException): T {
        throw error
    }
}
