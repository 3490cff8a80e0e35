/*
 * Runs one deferred call that needs both a receiver and a value, chosen by an integer selector.
 * Most cases pass argument to a callback or result holder reached through target. Others hand both
 * objects to static helpers on client, plugin or metadata classes. Case 0 only schedules more work
 * on the main thread. Cases 2, 6 and 9 expect argument to be a Ref.ObjectRef and pass on its
 * element. The remaining cases pass argument on after a cast.
 */
package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.N_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient

import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore

import java.util.Random

import kotlin.jvm.internal.Ref
import kotlin.math.max

import callbacks.ErrorCallback
import callbacks.SuccessResult
import errors.ErrorDetails
import errors.ErrorWrapper
import errors.PluginError
import fonts.TypefaceCallback
import providers.ResultHolderProvider
import results.ResultHolder

/**
 * Runs one of several deferred actions, chosen by [action], on [target] with [argument].
 */
class SwitchRunnable(val action: Int, val target: Any?, val argument: Any?) :
    Runnable {
    /**
     * Each case casts target and argument to its own types, so a wrong pairing throws
     * ClassCastException here. Any action above 22 reaches the last branch.
     */
    override fun run() {
        when (action) {
            0 -> {
                val handler: Handler
                // From API 28 an async handler is built on the main looper; older versions get a
                // plain Handler on the same looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = MainHandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                val awaitMaxDelayMs = 1000
                // The jitter is 0 to 999 ms, so the total delay falls between 5000 and 5999 ms,
                // for example 5250 ms for a jitter of 250. max keeps nextInt's bound at least 1.
                val jitterMs = Random().nextInt(max(awaitMaxDelayMs, 1))
                val initialDelayMs = 5000L
                val delayInitializationMs = jitterMs + initialDelayMs
                // Only argument is used here, as the context for ContextRunnable action 0; target
                // is ignored.
                handler.postDelayed(
                    ContextRunnable(argument as Context?, 0),
                    delayInitializationMs
                )
            }

            1 -> (target as TypefaceCallback).onTypefaceLoaded(argument as Typeface?)
            2 -> {
                // The error reported is the captured value in the argument, not the argument
                // itself, as in cases 6 and 9.
                val captured = (argument as Ref.ObjectRef<*>).element
                (target as ErrorCallback).onError(captured)
            }

            3 -> {
                // Only the exception's message, which may be null, reaches the callback; its type
                // and stack trace are not passed on.
                val details = ErrorDetails((argument as Exception).message)
                (target as ErrorCallback).onError(details)
            }

            4 -> (target as ErrorCallback).onError(argument)
            // Cases 5 to 7 and 8 to 10 mirror each other: a success result, an unwrapped captured
            // error, then a PluginError, first on a ResultHolder and then on a
            // ResultHolderProvider. Case 11 adds an ErrorWrapper.
            5 -> (target as ResultHolder).resultCallback().onResult(argument as SuccessResult?)
            6 -> {
                val captured = (argument as Ref.ObjectRef<*>).element
                (target as ResultHolder).resultCallback().onError(captured)
            }

            7 -> (target as ResultHolder).resultCallback().onError(argument as PluginError?)
            8 -> (target as ResultHolderProvider).resultCallback().onResult(argument as SuccessResult?)
            9 -> {
                val captured = (argument as Ref.ObjectRef<*>).element
                (target as ResultHolderProvider).resultCallback().onError(captured)
            }

            10 -> (target as ResultHolderProvider).resultCallback().onError(argument as PluginError?)
            11 -> (target as ResultHolderProvider).resultCallback().onError(argument as ErrorWrapper?)
            12 -> UserMetadata.b(target as UserMetadata, argument as List<*>?)
            13 -> ActivityScope.a(target as N_2?, argument as Runnable?)
            14 -> ActivityScope.b(target as Activity?, argument as Runnable?)
            15 -> FirestoreClient.s(target as FirestoreClient, argument as TaskCompletionSource<*>?)
            16 -> FirestoreClient.u(target as FirestoreClient, argument as User?)
            // Unlike cases 15 and 16, this call takes the argument first and the target second.
            17 -> FirestoreClient.q(argument as List<*>?, target as FirestoreClient?)
            // false is the wantsReschedule flag of jobFinished, so the finished job is not asked
            // to run again.
            18 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }

            19 -> FlutterFirebaseAuthPlugin.M(
                target as FlutterFirebaseAuthPlugin,
                argument as TaskCompletionSource<Void?>?
            )

            // Here target is a String, not a plugin instance, and is cast as such.
            20 -> FlutterFirebaseCorePlugin.m(target as String?, argument as TaskCompletionSource<Any?>?)
            21 -> FlutterFirebaseCrashlyticsPlugin.n(
                target as FlutterFirebaseCrashlyticsPlugin,
                argument as String?
            )

            // This case takes the plugin as target. The final branch instead takes a Boolean
            // target and a Result callback as argument.
            22 -> FlutterFirebaseFirestorePlugin.G(
                target as FlutterFirebaseFirestorePlugin,
                argument as TaskCompletionSource<Int?>?
            )

            else -> FlutterFirebaseFirestorePlugin.P(
                target as Boolean?,
                argument as GeneratedAndroidFirebaseFirestore.Result<*>?
            )
        }
    }
}
