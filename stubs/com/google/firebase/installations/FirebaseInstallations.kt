// Stand-in for Firebase Installations.
package com.google.firebase.installations

class FirebaseInstallations {
    var calls = 0

    companion object {
        fun d(installations: FirebaseInstallations) { installations.calls++ }
    }
}
