/*
 * Runs queued Runnables one after another on a backing ExecutorService by chaining each one onto
 * the task of the one before. The execute method skips this chain and hands the command straight
 * to the executor.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    public Task<?> lastTask = Tasks.forResult(null);


    @Override
    public void execute(Runnable command) {
        this.executor.execute(command);
    }

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public Task<Void> enqueueTask(Runnable runnable) {
        // The lock makes reading and replacing lastTask a single step, so two concurrent callers
        // can't both chain onto the same task.
        synchronized (this.lock) {
            Task<?> task = this.lastTask.continueWithTask(
                    this.executor, new ContinuationCallback(runnable));
            this.lastTask = task;
            return (Task<Void>) task;
        }
    }

}
