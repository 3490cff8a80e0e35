// Stand-in for FlutterFire's auth plugin.
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseAuthPlugin {
    var calls = 0

    companion object {
        fun M(plugin: FlutterFirebaseAuthPlugin, source: TaskCompletionSource<Void?>?) {
            plugin.calls++
            source?.setResult(null)
        }
    }
}
