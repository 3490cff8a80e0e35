// Stand-in for FlutterFire's auth plugin.
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseAuthPlugin {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun M(plugin: FlutterFirebaseAuthPlugin, source: TaskCompletionSource<Void?>?) {
            (source as TaskCompletionSource<Any?>?)?.setResult(plugin)
        }
    }
}
