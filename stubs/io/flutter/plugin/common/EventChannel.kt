// Stand-in for Flutter's event channel.
package io.flutter.plugin.common

class EventChannel {
    /**
     * Flutter's EventSink also has error and endOfStream; this one has only success.
     */
    fun interface EventSink {
        fun success(event: Any?)
    }
}
