// Stand-in for androidx.fragment.app.
package androidx.fragment.app

open class N_2 : android.app.Activity()
