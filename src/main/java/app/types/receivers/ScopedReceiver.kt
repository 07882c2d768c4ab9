/*
 * Sealed receiver kind that always exposes a scope identifier.
 */
package app.types.receivers

import naming.Identifier

sealed interface ScopedReceiver : ReceiverValue {
    val scope: Identifier
}
