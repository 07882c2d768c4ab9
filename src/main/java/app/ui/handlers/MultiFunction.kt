package app.ui.handlers

import I0.c0_2
import I0.d0_2
import I0.g0_2
import O.p0_2
import app.spec.TemplateData
import com.tordevik.esportlogo.activity.HomeActivity

/**
 * Function adapter dispatched on type. Any type outside 0-3 treats target as t3.m_2 and p1 as
 * t3.b_2.
 */
class MultiFunction(
    val target: Any,
    val type: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val activity = target as HomeActivity
                val list = p1 as List<TemplateData>?
                if (list != null) {
                    try {
                        // The adapter's backing list is replaced in place and fully rebound. Any
                        // exception is printed and swallowed, so the observer keeps working.
                        with (activity.myTemplateAdapter) { logos.clear(); logos.addAll(list); differ.b(list, null); notifyDataSetChanged() }
                        activity.binding.recyclerView.post(MultiRunnable(activity, 0))
                        if (activity.binding.recyclerView.visibility == 0) {
                            // The empty view changes only while the list is visible (0 is
                            // View.VISIBLE). An empty list shows it; otherwise it becomes
                            // INVISIBLE (4) and keeps its layout space.
                            activity.binding.emptyView.setVisibility(if (list.isEmpty()) 0 else 4)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }
            1 -> {
                val modifierRangeInfo: androidx.compose.foundation.text.modifiers.b_2.a_2 =
                    p1 as androidx.compose.foundation.text.modifiers.b_2.a_2
                (target as p0_2<Any?>).value =
                    if (modifierRangeInfo.c) modifierRangeInfo.b else modifierRangeInfo.a
                return Unit
            }
            2 -> {
                val list: MutableList<Any?> =
                    p1 as MutableList<Any?>
                val node = target as M.q_2
                val layoutCache = node.s1()
                val style: g0_2 = g0_2.c(
                    node.q,
                    h0.z_2.h,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0,
                    0,
                    0L,
                    16777214
                )
                val layoutDirection = layoutCache.o
                var result: d0_2? = null
                // A layout is built only when direction, density, j and n are all present.
                // Otherwise nothing is appended and false is returned.
                if (layoutDirection != null) {
                    val density = layoutCache.i
                    if (density != null) {
                        val text = I0.b_2(layoutCache.a)
                        if (layoutCache.j != null && layoutCache.n != null) {
                            val constraints = layoutCache.p and 0x1fffffffcL.inv()
                            val fontFamilyResolver = layoutCache.c
                            result = d0_2(
                                c0_2(
                                    text, style, emptyList(), layoutCache.f, layoutCache.e, layoutCache.d,
                                    density, layoutDirection, fontFamilyResolver, constraints
                                ),
                                I0.l_2(
                                    I0.n_2(text, style, emptyList(), density, fontFamilyResolver),
                                    constraints, layoutCache.f, layoutCache.d
                                ),
                                layoutCache.l
                            )
                        }
                    }
                }
                if (result != null) {
                    list.add(result)
                }
                // The return value tells the caller whether a layout was appended to the list.
                return result != null
            }
            3 -> {
                return (target as Collection<Any?>).contains(p1)
            }
        }
        val config = p1 as t3.b_2
        return (target as t3.m_2).f(config)
    }
}
