/*
 * Reaches Throwable's suppression methods through reflection. The nested companion looks the
 * methods up once, on first access. The open methods call those methods when they were found;
 * otherwise `addSuppressed` does nothing and `getSuppressed` returns an empty list.
 */
package app.suppression

import java.lang.reflect.Method

public open class ThrowableSuppression {
    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun getSuppressed(exception: Throwable): List<Throwable> {
        val result = SuppressionMethods.getSuppressedMethod?.invoke(exception)
        // The reflective result is cast to an array and wrapped as a list.
        if (result != null) return (result as Array<Throwable>).asList()

        return emptyList()
    }

    // Reflective lookups so the suppression API is only used where the runtime provides it.
    public class SuppressionMethods {
        companion object {
            @JvmField
            val addSuppressedMethod: Method?

            @JvmField
            val getSuppressedMethod: Method?

            init {
                val throwableMethods = Throwable::class.java.methods

                var method: Method? = null
                // A candidate must be named addSuppressed and take exactly one Throwable
                // parameter; the first match found wins.
                for (candidate in throwableMethods) {
                    if (candidate.name != "addSuppressed") {
                        continue
                    }

                    val params = candidate.parameterTypes
                    if (params.size != 1) {
                        continue
                    }

                    if (params[0] != Throwable::class.java) {
                        continue
                    }

                    method = candidate
                    break
                }

                addSuppressedMethod = method
                // Unlike addSuppressed, this lookup matches on the name alone and ignores the
                // parameters.
                getSuppressedMethod = throwableMethods.find { it.name == "getSuppressed" }
            }
        }
    }
}
