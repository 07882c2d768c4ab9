/*
 * Scoped receiver for a script. It passes the receiver type and the optional receiver value to the
 * base class.
 */
package app.types.receivers

import base.BaseReceiverValue
import descriptors.Descriptor
import naming.Identifier
import scripting.ScriptDescriptor
import typesystem.ValueType

class ScriptReceiver(
    script: Descriptor,
    receiverType: ValueType,
    override val scope: Identifier,
    receiverValue: ReceiverValue?,
) : BaseReceiverValue(receiverType, receiverValue), ScopedReceiver {
    override fun toString() = "Cxt { $script }"

    /**
     * Construction throws ClassCastException unless the given descriptor is a ScriptDescriptor.
     */
    val script = script as ScriptDescriptor
}
