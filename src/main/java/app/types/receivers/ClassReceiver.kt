/*
 * Receiver backed by a class descriptor. Its type is read from the descriptor's default type on
 * each access. Equality and hash code depend only on the descriptor, so two instances built from
 * equal descriptors are equal.
 */
package app.types.receivers

import descriptors.ClassDescriptor
import typesystem.ValueType

class ClassReceiver(
    override val classDescriptor: ClassDescriptor,
) : ClassifiedReceiver {
    override val type: ValueType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean =
        other is ClassReceiver && classDescriptor == other.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()
    override fun toString(): String {
        return "Class{$type}"
    }

    val descriptor: ClassDescriptor = classDescriptor
}
