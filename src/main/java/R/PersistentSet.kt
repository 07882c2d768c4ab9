/*
 * Declares a Kotlin Set that is also an ImmutableCollection and yields a FontMatch from an
 * Entries.Entry.
 */
package R

import entries.Entries
import immutable.ImmutableCollection
import matching.FontMatch

public interface PersistentSet<out E> : Set<E>, ImmutableCollection<E> {
    public fun toBuilder(element: Entries.Entry): FontMatch<E>

    public fun toPersistentBuilder(element: Entries.Entry): FontMatch<E>
}
