package asynctask

/**
 * Waits for the background result; throws NullPointerException before execute sets deferred.
 */
suspend fun AsyncTaskCoroutines<*, *, *>.cancel() {
    deferred!!.await()
}
