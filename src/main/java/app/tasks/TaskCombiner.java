package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import p3.j;

public final class TaskCombiner {

    /**
     * Settles with whichever of primary or secondary finishes first, success or failure; the later
     * result is dropped.
     */
    public static <T> Task<T> firstCompleted(Task<T> primary, Task<T> secondary) {
        CancellationTokenSource cancelToken = new CancellationTokenSource();
        final TaskCompletionSource<T> result = new TaskCompletionSource<>(cancelToken.getToken());
        final AtomicBoolean done = new AtomicBoolean(false);
        // Only the first task to finish sets the result.
        Continuation<T, Task<Void>> unblockContinuation =
                (task) -> {
                    // getAndSet makes the first-finisher check atomic when both tasks complete on
                    // different threads.
                    if (done.getAndSet(true)) {
                        return Tasks.forResult(null);
                    }
                    if (task.isSuccessful()) {
                        result.trySetResult(task.getResult());
                    } else {
                        result.trySetException(task.getException());
                    }
                    // Cancels the token the result source was built with, once the result is set.
                    cancelToken.cancel();
                    return Tasks.forResult(null);
                };
        Executor step = inlineExecutor;
        primary.continueWithTask(step, unblockContinuation);
        secondary.continueWithTask(step, unblockContinuation);
        return result.getTask();
    }

    public static final j inlineExecutor =
            new j();
}
