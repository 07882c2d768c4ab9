/*
 * Picks the HTTP client engine factory once, when the object is first initialized, from a
 * one-element list holding the Android engine container. A failure while building that list is
 * rethrown as ServiceConfigurationError, and a missing container or null factory throws
 * IllegalStateException.
 */
package app.httpengine

import engine.EngineFactory

import io.ktor.client.engine.android.AndroidEngineContainer

import java.util.Arrays
import java.util.ServiceConfigurationError

object EngineLocator {
    @JvmField
    val engineFactory: EngineFactory<*>

    init {
        // Uses the first bundled engine container.
        val iterator: Iterator<EngineContainer> = try {
            Arrays.asList<EngineContainer>(AndroidEngineContainer()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        val container = iterator.asSequence().firstOrNull()
        engineFactory = container?.factory
            ?: throw IllegalStateException("Failed to find HTTP client engine implementation: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html")
    }
}
