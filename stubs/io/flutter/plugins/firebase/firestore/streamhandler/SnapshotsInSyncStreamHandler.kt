// Stand-in for FlutterFire's Firestore stream handler.
package io.flutter.plugins.firebase.firestore.streamhandler

import io.flutter.plugin.common.EventChannel

class SnapshotsInSyncStreamHandler {
    companion object {
        fun a(sink: EventChannel.EventSink?) { sink?.success(null) }
    }
}
