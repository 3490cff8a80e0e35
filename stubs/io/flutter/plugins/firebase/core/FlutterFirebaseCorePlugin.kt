// Stand-in for FlutterFire's core plugin.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseCorePlugin {
    companion object {
        fun m(name: String?, source: TaskCompletionSource<Any?>?) { source?.setResult(name) }
    }
}
