/*
 * Plain holders for queued work: ThemeTask keeps a pending job and a posted runnable, and
 * TaskWorker.process runs work on the calling thread, never on its executor.
 */
package workers

import java.util.concurrent.Executor
import jobs.Job

/**
 * Holds a pending job and the runnable posted for it.
 */
class ThemeTask {
    var pendingJob: Job? = null
    var current: Runnable? = null
}

/**
 * Runs its work; [executor] is where it is meant to run.
 */
class TaskWorker(val executor: Executor, val work: Runnable) {
    fun process() = work.run()
}

/**
 * Holds the worker that runs work off the caller's thread.
 */
open class WorkerHost(val asyncExecutor: TaskWorker)
