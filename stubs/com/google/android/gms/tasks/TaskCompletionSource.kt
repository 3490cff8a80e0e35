// Stand-in for Play services' tasks.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    var completed = false
    var value: T? = null

    fun setResult(result: T?) {
        value = result
        completed = true
    }
}
