package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

import p3.j;

public final class TaskCombiner {

    /**
     * Settles with whichever of primary or secondary finishes first, success or failure; the later
     * result is dropped. A cancelled task leaves it to the other; when both are cancelled, so is the
     * result.
     */
    public static <T> Task<T> firstCompleted(Task<T> primary, Task<T> secondary) {
        CancellationTokenSource cancelToken = new CancellationTokenSource();
        final TaskCompletionSource<T> result = new TaskCompletionSource<>(cancelToken.getToken());
        final AtomicBoolean done = new AtomicBoolean(false);
        final AtomicBoolean oneCancelled = new AtomicBoolean(false);
        // Only the first task to finish sets the result.
        Continuation<T, Task<Void>> unblockContinuation =
                (task) -> {
                    // A cancelled task has neither result nor exception: the first one waits for
                    // the other task, and a second one goes on to cancel the result below.
                    if (task.isCanceled() && !oneCancelled.getAndSet(true)) {
                        return Tasks.forResult(null);
                    }
                    // getAndSet makes the first-finisher check atomic when both tasks complete on
                    // different threads.
                    if (done.getAndSet(true)) {
                        return Tasks.forResult(null);
                    }
                    if (task.isSuccessful()) {
                        result.trySetResult(task.getResult());
                    } else if (task.getException() != null) {
                        result.trySetException(task.getException());
                    }
                    // Cancels the token the result source was built with, once the result is set;
                    // with none set (both tasks cancelled), this cancels the result.
                    cancelToken.cancel();
                    return Tasks.forResult(null);
                };
        primary.continueWithTask(inlineExecutor, unblockContinuation);
        secondary.continueWithTask(inlineExecutor, unblockContinuation);
        return result.getTask();
    }

    public static final j inlineExecutor =
            new j();
}
