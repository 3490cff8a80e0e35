/*
 * Drives ActionRunnable through host, one integer case and target per check, and asserts each
 * case's effect: keyboard, side sheet settling, end icons, layout, error reports, lifecycle
 * events, emoji font loading, worker chains and pending jobs. Targets are Robolectric views or
 * plain objects that record or count calls, so a changed field shows that a call arrived.
 */
package app.actions

import android.app.*
import android.content.pm.*
import android.provider.*
import android.view.*
import android.view.inputmethod.*
import android.widget.*
import androidx.lifecycle.*
import app.*
import com.google.android.material.carousel.*
import com.google.android.material.sidesheet.*
import com.google.android.material.textfield.*
import com.google.android.material.timepicker.*
import com.google.firebase.firestore.*
import com.google.firebase.firestore.core.*
import com.google.firebase.installations.*
import emoji.*
import emojiloader.*
import emojimetadata.*
import endicons.*
import errors.*
import fontprovider.*
import io.flutter.plugin.common.*
import io.flutter.plugin.platform.*
import java.io.*
import java.nio.*
import java.util.concurrent.*
import jobs.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import providers.*
import queues.*
import results.*
import sheets.*
import viewtasks.*
import workers.*

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    // setupActivity brings the activity to resumed, which gives views a window for popups and
    // animation frames.
    private val activity = Robolectric.setupActivity(Activity::class.java)

    // Each case goes through host, so it runs on the main looper like posted work.
    private fun run(target: Any?, action: Int) = host(ActionRunnable(target, action))

    @Test
    fun showsSoftKeyboard() {
        run(View(context), 0)
        // The shadow InputMethodManager records showSoftInput calls, so true means case 0 asked
        // for the keyboard for the view.
        assertTrue(shadowOf(context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun settlesSideSheet() {
        // h starts at 2 so that a 3 afterwards shows the settle wrote it.
        val behavior = SideSheetBehavior<View>().apply { h = 2 }
        // Scrolling 9 pixels over 1000 ms keeps isSettling true across several frames.
        behavior.i = SideSheetDragHelper(OverScroller(activity).apply { startScroll(0, 0, 9, 0, 1000) })
        // The view is put in the activity so its postOnAnimation runnables reach frames instead of
        // waiting for attachment.
        val task = SideSheetTask(behavior, View(activity).also { activity.setContentView(it) })
        // Animation frames run the reposted task until the scroller stops.
        run(task.apply { targetState = 3 }, 1)
        // posted is set by hand, as continueSettling would leave it, with target 4; the scroller
        // has stopped, and the assertion expects h to stay 3 and posted to be cleared.
        run(task.apply { posted = true; targetState = 4 }, 1)
        assertEquals(listOf(3, false), listOf(behavior.h, task.posted))
    }

    @Test
    fun updatesEndIcons() {
        val dropDown = DropDownHelper(View(context).apply { visibility = View.GONE })
        run(dropDown, 2)
        assertEquals(View.VISIBLE, dropDown.icon.visibility)
        // The view goes into the activity's window so its drop-down popup can show.
        val view = AutoCompleteTextView(activity).also { activity.setContentView(it) }
        // A one-item adapter gives the drop-down a list to show.
        view.setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, arrayOf("a")))
        val helper = AutoCompleteHelper(view, CheckBox(activity))
        // Both states are tried, so case 3 must copy the popup state each time rather than only
        // set it.
        for (shown in listOf(true, false)) {
            if (shown) view.showDropDown() else view.dismissDropDown()
            run(helper, 3)
            assertEquals(listOf(shown, shown), listOf(helper.popupShowing, (helper.icon as CheckBox).isChecked))
        }
    }

    @Test
    fun requestsLayout() {
        // Measuring and laying out first clears pending layout requests, so the assertion sees
        // only a request made by case 4.
        val layout = TextInputLayout(context).apply { measure(0, 0); layout(0, 0, 0, 0) }
        run(layout, 4)
        // The request must reach the child d.
        assertTrue(layout.d.isLayoutRequested)
    }

    @Test
    fun reportsFailedSelectorLaunch() {
        val recorder = Recorder()
        // Cases 5 and 6 get the ResultHolder and the ResultHolderProvider of the same recorder.
        run(ResultHolder(recorder), 5)
        run(ResultHolderProvider(recorder), 6)
        // Each case must report one PluginError whose message starts this way; any other error
        // type fails the cast.
        assertEquals(2, recorder.errors.count { (it as PluginError).message!!.startsWith("Failed to launch the selector") })
    }

    @Test
    fun runsPendingFullyDrawnOnce() {
        var runs = 0
        val owner = androidx.activity.m_2().apply { b = Runnable { runs++ } }
        // Two runs: the first runs b, and the second must find it cleared.
        repeat(2) { run(owner, 8) }
        // One run of the runnable and b null show that it ran once and was dropped.
        assertEquals(listOf(1, null), listOf(runs, owner.b))
    }

    @Test
    fun dispatchesProcessLifecycle() {
        // The two objects differ only in the second constructor argument, 0 here and 1 below.
        val stopped = G_2(0, 0, false, false, LifecycleRegistry())
        val resumed = G_2(0, 1, false, false, LifecycleRegistry())
        run(stopped, 10)
        run(resumed, 10)
        // Case 10 is expected to send ON_PAUSE then ON_STOP to the first, set its c and d, and
        // send the second nothing.
        assertEquals(listOf(m_2.ON_PAUSE, m_2.ON_STOP), stopped.f.events)
        assertEquals(listOf(true, true, 0), listOf(stopped.c, stopped.d, resumed.f.events.size))
    }

    @Test
    fun reachesStandIns() {
        val menu = androidx.activity.n_2()
        val fullyDrawn = androidx.activity.o()
        val picker = e_2()
        val runner = TransactionRunner()
        val installations = FirebaseInstallations()
        val controller = PlatformViewsController()
        val carousel = CarouselLayoutManager()
        val seen = mutableListOf<String>()
        val listener = ListenerRegistration { seen += "removed" }
        val sink = EventChannel.EventSink { seen += "event" }
        // Each pair is a target and the case expected to call it once.
        for ((target, case) in listOf(menu to 7, fullyDrawn to 9, picker to 11, listener to 12, runner to 13,
                installations to 14, controller to 17, sink to 18, carousel to 22)) {
            run(target, case)
        }
        val calls = listOf(menu.calls, fullyDrawn.calls, picker.calls, runner.calls, installations.calls,
            controller.calls, carousel.calls)
        // Seven counts of 1, then the listener's and the sink's marks in loop order, case 12
        // before case 18.
        assertEquals(List(7) { 1 } + listOf("removed", "event"), calls + seen)
    }

    @Test
    fun loadsEmojiFont() {
        // The files in filesDir/fonts are what FontProvider lists and serves, sorted by name.
        val fonts = File(context.filesDir, "fonts").apply { mkdirs() }
        // This file's one table carries the 'meta' tag; the next file's table carries another tag,
        // so readMetadata finds no 'meta' table there.
        File(fonts, "emoji").writeBytes(font(0x6D657461))
        File(fonts, "plain").writeBytes(font(0x68656164))
        Robolectric.setupContentProvider(FontProvider::class.java, "fonts")
        val app = ApplicationInfo().apply { flags = ApplicationInfo.FLAG_SYSTEM }
        // The package manager must map authority fonts to package fonts, as the FontRequest names
        // them; FLAG_SYSTEM makes it a system app, since the request gives no certificates to
        // check.
        val provider = ProviderInfo().apply { authority = "fonts"; packageName = "fonts"; applicationInfo = app }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "fonts"; applicationInfo = app; providers = arrayOf(provider)
        })
        val outcomes = mutableListOf<Any?>()
        val callback = object : EmojiLoaderCallback {
            override fun onLoaded(metadata: EmojiMetadata) { outcomes += metadata.metadata }
            override fun onFailed(throwable: Throwable) { outcomes += throwable.message }
        }
        // By file name: emoji loads, missing is not found, plain lacks a 'meta' table, and the
        // last emoji has no callback.
        val tasks = listOf("emoji", "missing", "plain", "emoji")
            .map { FontLoadTask(context, FontRequest("fonts", "fonts", it), callback) }
        // With no callback, the fourth run adds nothing, which leaves three outcomes.
        tasks.last().callback = null
        for (task in tasks) {
            // The trace is reset before each run, so the last check sees only the fourth run's
            // trace sections.
            ShadowTrace.reset()
            run(task, 15)
        }
        // Expected to be cleared once the first load has been reported.
        assertNull(tasks[0].callback)
        val metadata = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4))
        // Bytes 1 to 4 are the 'Emji' map sliced from the emoji file; ByteBuffer.equals compares
        // only the remaining bytes, so the loaded buffer need not be a heap array to match.
        assertEquals(listOf(metadata, "fetchFonts result is not OK. (1)", "No 'meta' table"), outcomes)
        assertTrue(ShadowTrace.getPreviousSections().isEmpty())
    }

    // A font of one table tagged [tag], which holds a 'meta' table's 'Emji' map of four bytes.
    private fun font(tag: Int) = ByteBuffer.allocate(60).putShort(4, 1).putInt(12, tag).putInt(20, 28)
        .putInt(24, 32).putInt(40, 1).putInt(44, 0x456D6A69).putInt(48, 28).putInt(52, 4)
        .putInt(56, 0x01020304).array()

    @Test
    fun runsWorkerChain() {
        val handed = mutableListOf<String>()
        // Each executor records its name and runs the task inline, so the list shows the hand-off
        // order.
        fun executor(name: String) = Executor { handed += name; it.run() }
        val worker = TaskWorker(executor("worker")) { handed += "work" }
        run(ViewHolderTask(TaskQueue(executor("queue")), worker), 16)
        // The queue's executor comes first, then the worker's, then the work, so case 16 passes
        // through both.
        assertEquals(listOf("queue", "worker", "work"), handed)
    }

    @Test
    fun dispatchesPendingJob() {
        // Both values of cancelled are tried, each on a fresh job.
        for (cancelled in listOf(false, true)) {
            var runs = 0
            val state = JobState().apply { this.cancelled = cancelled }
            val task = ThemeTask().apply { pendingJob = Job(state) { runs++ }; current = Runnable {} }
            run(task, 19)
            // Job.dispatch never reads cancelled, so case 19 must not dispatch a cancelled job;
            // current is expected to be null either way.
            assertEquals(listOf(if (cancelled) 0 else 1, !cancelled, null), listOf(runs, state.completed, task.current))
        }
    }
}
