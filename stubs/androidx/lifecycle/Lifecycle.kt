// Stand-in for androidx.lifecycle's process lifecycle.
package androidx.lifecycle

enum class m_2 { ON_PAUSE, ON_STOP }

/**
 * Androidx's LifecycleRegistry takes its owner and tracks a state; this one only lists the events
 * passed to e.
 */
class LifecycleRegistry {
    val events = mutableListOf<m_2>()

    fun e(event: m_2) { events += event }
}

class G_2(var a: Int, var b: Int, var c: Boolean, var d: Boolean, val f: LifecycleRegistry)
