/*
 * Scoped receiver that pairs a class descriptor with an explicit receiver type and a scope. It
 * passes null as the base's second argument.
 */
package app.types.receivers

import base.BaseReceiverValue
import descriptors.ClassDescriptor
import naming.Identifier
import typesystem.ValueType

class ContextReceiver(
    val classDescriptor: ClassDescriptor,
    receiverType: ValueType,
    override val scope: Identifier,
) : BaseReceiverValue(receiverType, null), ScopedReceiver {

    override fun toString() = "$type: Ctx { $classDescriptor }"
}
