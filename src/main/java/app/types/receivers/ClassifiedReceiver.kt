/*
 * Sealed receiver kind that always exposes a class descriptor.
 */
package app.types.receivers

import descriptors.ClassDescriptor

sealed interface ClassifiedReceiver : ReceiverValue {
    val classDescriptor: ClassDescriptor
}
