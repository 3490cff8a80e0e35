/*
 * Job.dispatch runs the work, then marks completed; it never reads cancelled, and work that throws
 * leaves completed false.
 */
package jobs

/**
 * Whether a job was cancelled or has completed.
 */
class JobState {
    var cancelled = false
    var completed = false
}

/**
 * A piece of work with its [state].
 */
class Job(val state: JobState, val work: Runnable) {
    fun dispatch() {
        work.run()
        state.completed = true
    }
}
