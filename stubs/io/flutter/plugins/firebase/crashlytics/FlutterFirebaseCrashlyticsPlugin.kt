// Stand-in for FlutterFire's Crashlytics plugin.
package io.flutter.plugins.firebase.crashlytics

class FlutterFirebaseCrashlyticsPlugin {
    var value: String? = null

    companion object {
        fun n(plugin: FlutterFirebaseCrashlyticsPlugin, value: String?) { plugin.value = value }
    }
}
