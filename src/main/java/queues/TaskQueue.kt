/*
 * Passes each task straight to the executor, which decides the thread it runs on.
 */
package queues

import java.util.concurrent.Executor

/**
 * Hands tasks to its executor.
 */
class TaskQueue(val executor: Executor) {
    fun enqueue(task: Runnable) = executor.execute(task)
}
