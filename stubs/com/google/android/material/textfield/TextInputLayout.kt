// Stand-in for Material's text field.
package com.google.android.material.textfield

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Material's TextInputLayout extends LinearLayout; this one is a FrameLayout with one plain child
 * view, d.
 */
class TextInputLayout(context: Context) : FrameLayout(context) {
    val d = View(context).also { addView(it) }
}
