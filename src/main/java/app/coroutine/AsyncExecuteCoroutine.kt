package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncExecuteCoroutine(
    private val task: AsyncExecuteInnerCoroutine,
    private var coroutineDispatcher: CoroutineDispatcher,
    private vararg val params: Any?
) {

    // Runs the background work on the given dispatcher, then delivers the result
    // on the main thread unless the task was cancelled meanwhile.
    suspend operator fun invoke(coroutineScope: CoroutineScope): Unit = with(task) {
        // launch completes only after its async child, so join waits for doInBackground and
        // deferred is set before the await below.
        job = coroutineScope.launch(Dispatchers.Main) {
            deferred = async(coroutineDispatcher) {
                task.doInBackground(*params)
            }
        }
        @Suppress("EXPERIMENTAL_API_USAGE")
        job!!.join()

        // A cancelled task gets no onPostExecute and is not marked finished.
        if (!task.isCancelled) {
            withContext(Dispatchers.Main) {
                val result = task.deferred!!.await()
                onPostExecute(postExecuteOn = result)
                task.state = TaskState.FINISHED
            }
        }
    }
}
