// Stand-in for Material's carousel.
package com.google.android.material.carousel

class CarouselLayoutManager {
    var calls = 0

    fun l0() { calls++ }
}
