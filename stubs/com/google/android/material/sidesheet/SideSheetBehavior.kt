// Stand-in for Material's side sheet.
package com.google.android.material.sidesheet

import android.view.View
import android.widget.OverScroller

class SideSheetBehavior<V : View> {
    var i: SideSheetDragHelper? = null
    var h = 0

    fun r(state: Int) { h = state }
}

class SideSheetDragHelper(val scroller: OverScroller) {
    fun isSettling() = scroller.computeScrollOffset()
}
