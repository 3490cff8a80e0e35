// Stand-in for Flutter's platform views.
package io.flutter.plugin.platform

class PlatformViewsController {
    var calls = 0

    companion object {
        fun b(controller: PlatformViewsController) { controller.calls++ }
    }
}
