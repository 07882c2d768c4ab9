/*
 * Runs a BackgroundTask as a coroutine: doInBackground runs on the given dispatcher, and
 * onPostExecute gets its result on the main thread.
 */
package asynctask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun <P, I, R> BackgroundTask<P, I, R>.execute(
    dispatcher: CoroutineDispatcher,
    params: Array<out P>,
) {
    coroutineScope {
        // The background work is started from the main thread and runs on the given dispatcher.
        val started = launch(Dispatchers.Main) {
            deferred = async(dispatcher) { doInBackground(*params) }
        }
        job = started
        started.join()
        // A cancelled task skips onPostExecute, and its status is not set to FINISHED.
        if (!isCancelled) {
            withContext(Dispatchers.Main) {
                onPostExecute(deferred!!.await())
                status = Status.FINISHED
            }
        }
    }
}
