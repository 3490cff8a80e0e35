// Stand-in for FlutterFire's Firestore plugin.
package io.flutter.plugins.firebase.firestore

import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseFirestorePlugin {
    var calls = 0

    companion object {
        fun G(plugin: FlutterFirebaseFirestorePlugin, source: TaskCompletionSource<Int?>?) {
            plugin.calls++
            source?.setResult(null)
        }

        @Suppress("UNCHECKED_CAST")
        fun P(enabled: Boolean?, result: GeneratedAndroidFirebaseFirestore.Result<*>?) {
            (result as GeneratedAndroidFirebaseFirestore.Result<Boolean?>?)?.success(enabled)
        }
    }
}

class GeneratedAndroidFirebaseFirestore {
    fun interface Result<T> {
        fun success(result: T)
    }
}
