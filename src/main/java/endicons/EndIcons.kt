/*
 * Holds the views behind a text field's end icons; popupShowing is a plain flag that callers set,
 * since nothing here reads the popup.
 */
package endicons

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Checkable

/**
 * Shows or hides the drop-down end icon.
 */
class DropDownHelper(val icon: View) {
    fun updateIcon(show: Boolean) {
        // GONE, not INVISIBLE, so a hidden icon also gives up its space.
        icon.visibility = if (show) View.VISIBLE else View.GONE
    }
}

/**
 * Keeps the end icon of an auto-complete view in step with its popup.
 */
class AutoCompleteHelper(val autoCompleteView: AutoCompleteTextView, val icon: Checkable) {
    var popupShowing = false

    fun setIconChecked(checked: Boolean) {
        icon.isChecked = checked
    }
}
