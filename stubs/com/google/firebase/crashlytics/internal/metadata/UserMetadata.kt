// Stand-in for Firebase Crashlytics.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
    var list: List<*>? = null

    companion object {
        fun b(metadata: UserMetadata, list: List<*>?) { metadata.list = list }
    }
}
