// Stand-in for Firebase Firestore's core.
package com.google.firebase.firestore.core

import android.app.Activity
import androidx.fragment.app.N_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.auth.User

class TransactionRunner {
    var calls = 0

    companion object {
        fun b(runner: TransactionRunner) { runner.calls++ }
    }
}

class ActivityScope {
    companion object {
        var activity: Activity? = null
        var runnable: Runnable? = null

        fun a(activity: N_2?, runnable: Runnable?) = b(activity, runnable)

        fun b(activity: Activity?, runnable: Runnable?) {
            this.activity = activity
            this.runnable = runnable
        }
    }
}

class FirestoreClient {
    var user: User? = null
    var list: List<*>? = null

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun s(client: FirestoreClient, source: TaskCompletionSource<*>?) {
            (source as TaskCompletionSource<Any?>?)?.setResult(client)
        }

        fun u(client: FirestoreClient, user: User?) { client.user = user }

        fun q(list: List<*>?, client: FirestoreClient?) { client?.list = list }
    }
}
