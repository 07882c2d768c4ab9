package asynctask

/**
 * Cancels the task as the member cancel does: onPostExecute is skipped and the running work is
 * cancelled, without waiting for it.
 */
suspend fun BackgroundTask<*, *, *>.cancel() {
    cancel(true)
}
