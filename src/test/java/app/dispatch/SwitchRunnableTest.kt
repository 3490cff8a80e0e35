/*
 * Drives SwitchRunnable, built from a case number, a target and an argument, through host. It
 * asserts where each case sends its argument: a delayed profile write, callback results and
 * errors, calls into Firebase and FlutterFire classes, and a finished job.
 */
package app.dispatch

import android.app.*
import android.graphics.*
import android.os.*
import androidx.fragment.app.*
import androidx.profileinstaller.*
import app.*
import callbacks.*
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*
import com.google.android.gms.tasks.*
import com.google.firebase.crashlytics.internal.metadata.*
import com.google.firebase.firestore.auth.*
import com.google.firebase.firestore.core.*
import errors.*
import fonts.*
import io.flutter.plugins.firebase.auth.*
import io.flutter.plugins.firebase.crashlytics.*
import io.flutter.plugins.firebase.firestore.*
import java.time.*
import kotlin.jvm.internal.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import providers.*
import results.*

@RunWith(RobolectricTestRunner::class)
class SwitchRunnableTest {
    private fun run(case: Int, target: Any?, argument: Any?) = host(SwitchRunnable(case, target, argument))

    @Test
    fun writesProfileAfterDelay() {
        val context = RuntimeEnvironment.getApplication()
        val looper = shadowOf(Looper.getMainLooper())
        run(0, null, context)
        // At 4999 ms a task is still scheduled, so the write is not yet due.
        looper.idleFor(Duration.ofMillis(4999))
        assertNotEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        // One more second, 6000 ms in all, lets it run, so the delay lies between 4999 and 6000
        // ms.
        looper.idleFor(Duration.ofMillis(1001))
        // The write happens on another thread, so the test polls up to 100 times, 10 ms apart,
        // about a second in all.
        for (wait in 1..100) if (ProfileInstaller.context == null) Thread.sleep(10)
        assertSame(context, ProfileInstaller.context)
        // The thread check shows writeProfile ran off the test thread.
        assertNotSame(Thread.currentThread(), ProfileInstaller.thread)
    }

    @Test
    fun reachesCallbacks() {
        val recorder = Recorder()
        run(1, TypefaceCallback { recorder.results += it }, Typeface.DEFAULT)
        val result = SuccessResult()
        val error = PluginError(null)
        val wrapper = ErrorWrapper(error)
        // Ref.ObjectRef is Kotlin's box for a captured variable; cases 2, 6 and 9 are expected to
        // report its element, 1, as the error.
        val captured = Ref.ObjectRef<Any>().apply { element = 1 }
        run(2, recorder, captured)
        // Case 3 turns an exception into ErrorDetails with its message.
        run(3, recorder, Exception("lost"))
        run(4, recorder, error)
        for ((case, argument) in listOf(5 to result, 6 to captured, 7 to error)) {
            run(case, ResultHolder(recorder), argument)
        }
        for ((case, argument) in listOf(8 to result, 9 to captured, 10 to error, 11 to wrapper)) {
            run(case, ResultHolderProvider(recorder), argument)
        }
        // Case 1's typeface, then the SuccessResult of cases 5 and 8.
        assertEquals(listOf(Typeface.DEFAULT, result, result), recorder.results)
        // Errors come in case order: 1, ErrorDetails(lost), error, 1, error, 1, error, wrapper;
        // removing index 1 leaves the list below.
        assertEquals("lost", (recorder.errors.removeAt(1) as ErrorDetails).message)
        // Case 11 passes the wrapper on whole, not its cause.
        assertEquals(listOf(1, error, 1, error, 1, error, wrapper), recorder.errors)
    }

    @Test
    fun reachesStandIns() {
        val metadata = UserMetadata()
        val list = listOf(1)
        val client = FirestoreClient()
        val task = Runnable {}
        val user = User()
        val sources = List(4) { TaskCompletionSource<Any?>() }
        run(12, metadata, list)
        // Cases 13 and 14 both reach ActivityScope, whose static fields keep only the last call,
        // so each case is checked straight after its run.
        for ((case, activity) in listOf(13 to N_2(), 14 to Activity())) {
            run(case, activity, task)
            assertEquals(listOf(activity, task), listOf(ActivityScope.activity, ActivityScope.runnable))
        }
        run(15, client, sources[3])
        run(16, client, user)
        run(17, client, list)
        // Case 12 stores the list on the metadata; case 15 completes a source with the client, 16
        // stores the user and 17 the list.
        assertEquals(listOf(list, client, user, list), listOf(metadata.list, sources[3].value, client.user, client.list))
        val auth = FlutterFirebaseAuthPlugin()
        val crashlytics = FlutterFirebaseCrashlyticsPlugin()
        val firestore = FlutterFirebaseFirestorePlugin()
        var enabled: Any? = null
        run(19, auth, sources[0])
        run(20, "core", sources[1])
        run(21, crashlytics, "value")
        run(22, firestore, sources[2])
        // Case 23 hands its target, true, to the Result, while cases 19 to 22 complete sources or
        // set values with their targets.
        run(23, true, GeneratedAndroidFirebaseFirestore.Result<Any?> { enabled = it })
        assertEquals(listOf(auth, "core", "value", firestore, true),
            listOf(sources[0].value, sources[1].value, crashlytics.value, sources[2].value, enabled))
    }

    @Test
    fun finishesJobWithoutReschedule() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // The job parameters are null; the shadow service records the jobFinished call.
        run(18, service, null)
        // Expects jobFinished with reschedule false.
        assertEquals(listOf(true, false), shadowOf(service).run { listOf(isJobFinished, isRescheduleNeeded) })
    }
}
