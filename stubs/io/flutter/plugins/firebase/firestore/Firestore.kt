// Stand-in for FlutterFire's Firestore plugin.
package io.flutter.plugins.firebase.firestore

import com.google.android.gms.tasks.TaskCompletionSource

@Suppress("UNCHECKED_CAST")
class FlutterFirebaseFirestorePlugin {
    companion object {
        fun G(plugin: FlutterFirebaseFirestorePlugin, source: TaskCompletionSource<Int?>?) {
            (source as TaskCompletionSource<Any?>?)?.setResult(plugin)
        }

        fun P(enabled: Boolean?, result: GeneratedAndroidFirebaseFirestore.Result<*>?) {
            (result as GeneratedAndroidFirebaseFirestore.Result<Boolean?>?)?.success(enabled)
        }
    }
}

class GeneratedAndroidFirebaseFirestore {
    /**
     * FlutterFire's generated Result also has error(Throwable); this one has only success.
     */
    fun interface Result<T> {
        fun success(result: T)
    }
}
