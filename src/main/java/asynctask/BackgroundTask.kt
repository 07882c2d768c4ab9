/*
 * Gives subclasses AsyncTask's call order on coroutines. execute marks the task running, calls
 * onPreExecute on the calling thread, then from a coroutine on the main scope hands the params on
 * together with Dispatchers.IO. publishProgress posts onProgressUpdate to that scope. cancel sets
 * a flag and cancels job when one is set.
 */
package asynctask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * AsyncTask's shape on coroutines: callbacks on Dispatchers.Main, doInBackground on Dispatchers.IO.
 */
abstract class BackgroundTask<Params, Progress, Result> {

    var status: Status = Status.PENDING
        internal set
    /**
     * Once set, publishProgress still launches a coroutine but skips onProgressUpdate.
     */
    var isCancelled: Boolean = false
        private set
    internal var job: Job? = null
    internal var deferred: Deferred<Result>? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    open fun onPreExecute() {}

    abstract fun doInBackground(vararg params: Params): Result

    open fun onProgressUpdate(vararg values: Progress) {}

    open fun onPostExecute(result: Result) {}

    fun execute(vararg params: Params) {
        status = Status.RUNNING
        onPreExecute()
        scope.launch { execute(Dispatchers.IO, params) }
    }

    fun cancel(mayInterruptIfRunning: Boolean = true) {
        isCancelled = true
        // With false, only the flag changes and any running job carries on.
        if (mayInterruptIfRunning) job?.cancel()
    }

    fun publishProgress(vararg values: Progress) {
        scope.launch { if (!isCancelled) onProgressUpdate(*values) }
    }
}
