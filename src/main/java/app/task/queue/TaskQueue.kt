package app.task.queue

import android.app.Application
import dispatch.DispatcherHolder
import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import scheduling.SharedDispatcher
import store.StoreProvider

class TaskQueue {
    /**
     * The fields are typed Any; both constructors fill them with a deque and a pool, which runNext
     * casts back.
     */
    val queue: Any
    val executor: Any
    var currentTask: Any?

    constructor() {
        queue = ArrayDeque<QueuedTask>()
        currentTask = null
        // One core thread, at most one thread, and an unbounded queue, so submitted work runs one
        // item at a time.
        executor = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable?>())
    }

    // Alternate set-up: the application's dispatcher and store are fetched; the slots get the same
    // deque, pool and empty current task as above
    constructor(context: Application) {
        val scheduler = DispatcherHolder.scheduler
        val dispatcher = SharedDispatcher.instance
        val store = StoreProvider.get(context)
        executor = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable?>())
        queue = ArrayDeque<QueuedTask>()
        currentTask = null
    }

    fun runNext() {
        @Suppress("UNCHECKED_CAST")
        val task = (this.queue as ArrayDeque<QueuedTask>).poll()
        // Set even when poll() returns null, so currentTask becomes null once the deque is empty.
        this.currentTask = task
        if (task != null) {
            task.executeOnExecutor(this.executor as ThreadPoolExecutor)
            return
        }
    }

}
