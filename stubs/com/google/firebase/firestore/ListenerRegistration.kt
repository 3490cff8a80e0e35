// Stand-in for Firebase Firestore.
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}
