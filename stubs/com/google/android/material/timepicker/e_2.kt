// Stand-in for Material's time picker.
package com.google.android.material.timepicker

class e_2 {
    var calls = 0

    fun f() { calls++ }
}
