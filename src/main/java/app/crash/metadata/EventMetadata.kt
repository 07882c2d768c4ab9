/*
 * Data record holding a session id, a timestamp and extra string keys.
 */
package app.crash.metadata

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
