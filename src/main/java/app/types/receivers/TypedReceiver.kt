/*
 * Sealed receiver kind that exposes its declared value type.
 */
package app.types.receivers

import typesystem.ValueType

sealed interface TypedReceiver : ReceiverValue {
    val declaredType: ValueType
}
