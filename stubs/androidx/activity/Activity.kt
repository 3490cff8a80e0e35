// Stand-in for androidx.activity.
package androidx.activity

class n_2 {
    var calls = 0

    fun invalidateMenu() { calls++ }
}

class m_2 {
    var b: Runnable? = null
}

class o {
    var calls = 0

    companion object {
        fun a(target: o) { target.calls++ }
    }
}
