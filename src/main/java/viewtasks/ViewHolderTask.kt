package viewtasks

import queues.TaskQueue
import workers.TaskWorker
import workers.WorkerHost

/**
 * A worker host that also has a queue to post to.
 */
class ViewHolderTask(val queue: TaskQueue, asyncExecutor: TaskWorker) : WorkerHost(asyncExecutor)
