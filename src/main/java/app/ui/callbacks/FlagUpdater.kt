/*
 * Two label-chosen callbacks over a captured target: one sets the showing flag on a text node's
 * substitution and invalidates the node, the other posts an action to the target's coroutine
 * scope.
 */
package app.ui.callbacks

import dispatch.MainThreadRunner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nodes.DrawInvalidation
import nodes.NodeLookup

class FlagUpdater(
    @JvmField val field: Any?,
    @JvmField val label: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        var target: Any? = this.field
        return when (this.label) {
            0 -> {
                // toggles whether the substitution is shown; false when there is none
                var showing: Boolean = input as Boolean
                var node: SimpleTextNode = target as SimpleTextNode
                var substitution = node.substitution
                var updated: Boolean
                // With no substitution nothing is written or invalidated.
                if (substitution == null) {
                    updated = false
                } else {
                    substitution.showing = showing
                    NodeLookup.requireNode(node).invalidateSemantics()
                    NodeLookup.requireNode(node).invalidateMeasurements()
                    DrawInvalidation.invalidateDraw(node)
                    updated = true
                }
                updated
            }
            else -> {
                // runs the action on the main dispatcher
                val action = input as () -> Unit
                var scope = (target as MainThreadRunner).scope
                // Main.immediate runs the block at once when already on the main thread and
                // dispatches it otherwise; the call returns Unit without waiting.
                scope.launch(Dispatchers.Main.immediate) {
                    action()
                }
                Unit
            }
        }
    }
}
