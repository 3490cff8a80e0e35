// Stand-in for Firebase Firestore's auth.
package com.google.firebase.firestore.auth

/**
 * Firestore's User holds a uid; this one holds nothing.
 */
class User
