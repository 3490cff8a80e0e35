// Stand-in for Play services' tasks.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    var value: T? = null

    /**
     * Play services' setResult throws once a task is complete; this one overwrites the value.
     */
    fun setResult(result: T?) {
        value = result
    }
}
