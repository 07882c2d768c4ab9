package app.coroutine;

/**
 * Status of asynchronous tasks.
 */
public enum TaskState {
    /**
     * Declaration order is the lifecycle order, so ordinals rise from PENDING to FINISHED.
     */
    PENDING,
    RUNNING,
    FINISHED
}
