/*
 * Lists the lifecycle states of a background task, from pending to finished.
 */
package asynctask

enum class Status {
    PENDING,
    RUNNING,
    FINISHED
}
