/*
 * Shows the range from offset up to end of an ImmutableList as a List that reads through to
 * source, checking bounds at construction and on each get.
 */
package R

import bounds.checkElementIndex
import bounds.checkRangeIndexes
import persistent.ImmutableList

class SubList<E>(
    val source: ImmutableList<E>,
    val offset: Int,
    end: Int
) : AbstractList<E>() {
    init {
        checkRangeIndexes(offset, end, source.size)
    }

    override val size = end - offset

    override fun get(index: Int): E {
        checkElementIndex(index, size)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        checkRangeIndexes(fromIndex, toIndex, size)
        // Bounds are shifted by offset into the same source, so a sublist of a sublist never wraps
        // another SubList.
        return SubList(source, fromIndex + offset, offset + toIndex)
    }
}
