/*
 * Runs one of many small deferred calls, chosen by an integer selector, so that one Runnable class
 * can serve as the posted callback for each of them. Each case casts target to the type it expects
 * and calls into it. Most cases are a single call, while a few read and update state held on the
 * target. Cases 16, 21 and 20 form a chain: 16 enqueues a new runner with action 21, 21 hands its
 * host's executor a runner with action 20, and 20 calls process. Case 15 is the longest path: it
 * fetches and builds an emoji font, then reports the result under the task's lock.
 */
package app.actions

import android.graphics.Typeface
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.G_2

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.installations.FirebaseInstallations

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugins.firebase.firestore.streamhandler.SnapshotsInSyncStreamHandler

import java.nio.MappedByteBuffer

import contexts.ContextHelper
import emoji.FontLoadTask
import emojiloader.EmojiLoaderCallback
import emojimetadata.EmojiMetadata
import endicons.AutoCompleteHelper
import endicons.DropDownHelper
import errors.PluginError
import fontinfo.FontFetchResult
import fontsupport.FontSupport
import providers.ResultHolderProvider
import results.ResultHolder
import sheets.SideSheetTask
import typefaces.TypefaceCompatHolder
import viewtasks.ViewHolderTask
import workers.TaskWorker
import workers.ThemeTask
import workers.WorkerHost

/**
 * Runs one of several deferred actions, chosen by [action], on the object [target].
 */
class ActionRunnable(val target: Any?, val action: Int) : Runnable {
    /**
     * Each case casts target to its own type, so a wrong pairing throws ClassCastException. Any
     * action above 21 reaches the CarouselLayoutManager branch.
     */
    override fun run() {
        when (action) {
            // The !! throws NullPointerException when the view's context gives back no
            // InputMethodManager, and the view itself is the one passed to showSoftInput.
            0 -> ContextHelper.getSystemService(
                (target as View).context,
                InputMethodManager::class.java
            )!!.showSoftInput(target, 1)

            1 -> {
                val sideSheetTask = target as SideSheetTask
                // posted is cleared before anything else, so it ends up false even when neither
                // branch below runs.
                sideSheetTask.posted = false
                val sideSheetBehavior = sideSheetTask.behavior as SideSheetBehavior<*>
                val sideSheetDragHelper = sideSheetBehavior.i
                // While the drag helper is still settling, continueSettling gets the same target
                // state; otherwise r gets that state only when h equals 2, and any other h leaves
                // the sheet untouched.
                if (sideSheetDragHelper != null && sideSheetDragHelper.isSettling()) {
                    sideSheetTask.continueSettling(sideSheetTask.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(sideSheetTask.targetState)
                }
            }

            2 -> (target as DropDownHelper).updateIcon(true)
            3 -> {
                val autoCompleteHelper = target as AutoCompleteHelper
                // The popup state is read once, and that one value sets both the icon and the
                // stored flag, so the two always agree after this runs.
                val popupShowing = autoCompleteHelper.autoCompleteView.isPopupShowing
                autoCompleteHelper.setIconChecked(popupShowing)
                autoCompleteHelper.popupShowing = popupShowing
            }

            4 -> (target as TextInputLayout).d.requestLayout()
            5 -> (target as ResultHolder).resultCallback()
                .onError(PluginError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))

            6 -> (target as ResultHolderProvider).resultCallback()
                .onError(PluginError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))

            7 -> (target as androidx.activity.n_2).invalidateMenu()
            8 -> {
                val fullyDrawnReporterOwner = target as androidx.activity.m_2
                val pending = fullyDrawnReporterOwner.b
                // b runs at most once per value, because it is set to null only after run returns.
                // A second post then finds null and does nothing, but if run throws, b stays set.
                if (pending != null) {
                    pending.run()
                    fullyDrawnReporterOwner.b = null
                }
            }

            9 -> androidx.activity.o.a(target as androidx.activity.o)
            10 -> {
                val lifecycleOwner = target as G_2
                val resumedCount = lifecycleOwner.b
                val lifecycleRegistry = lifecycleOwner.f
                // Two checks run in this order. With a and b both 0, one run sets c, sends
                // ON_PAUSE, then sends ON_STOP and sets d. With b at 1 and a at 0, ON_STOP follows
                // only if c was already true from an earlier run.
                if (resumedCount == 0) {
                    lifecycleOwner.c = true
                    lifecycleRegistry.e(androidx.lifecycle.m_2.ON_PAUSE)
                }
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    lifecycleRegistry.e(androidx.lifecycle.m_2.ON_STOP)
                    lifecycleOwner.d = true
                }
            }

            11 -> (target as com.google.android.material.timepicker.e_2).f()
            12 -> (target as ListenerRegistration).remove()
            13 -> TransactionRunner.b(target as TransactionRunner)
            14 -> FirebaseInstallations.d(target as FirebaseInstallations)
            15 -> {
                // Loads the emoji font and its metadata, then reports success or failure to the callback.
                val fontLoadTask = target as FontLoadTask
                synchronized(fontLoadTask.lock) {
                    // If callback is already null when checked under the lock, the case returns
                    // before any font fetch.
                    if (fontLoadTask.callback == null) {
                        return
                    }
                }
                try {
                    val font = fontLoadTask.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(fontLoadTask.lock) {}
                    }
                    // Any result code other than 0 becomes a RuntimeException, which the outer
                    // catch turns into onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    // Every Trace.beginSection is matched by one endSection on both paths. The
                    // typeface section ends in its finally, and the metadata and outer sections
                    // end in their catch before rethrowing, or after their block on success.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fontInfo: Array<FontFetchResult?> = arrayOf<FontFetchResult?>(font)
                        Trace.beginSection(FontSupport.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface? = try {
                            TypefaceCompatHolder.impl.createFromFontInfo(fontLoadTask.context, fontInfo, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer: MappedByteBuffer? = EmojiLoaderCallback.mapFont(fontLoadTask.context, font.uri)
                        // A failed buffer mapping and a null typeface both fail the load with the
                        // same message.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val metadataRepo = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, FontSupport.readMetadata(buffer))
                        } catch (e2: Throwable) {
                            Trace.endSection()
                            throw e2
                        }
                        Trace.endSection()
                        metadataRepo
                    } catch (e1: Throwable) {
                        Trace.endSection()
                        throw e1
                    }
                    Trace.endSection()
                    // The callback is read again under the lock instead of reusing the first
                    // check. If it is null by now, the built metadata is dropped without a report.
                    synchronized(fontLoadTask.lock) {
                        val callback = fontLoadTask.callback
                        if (callback != null) {
                            callback.onLoaded(metadata)
                        }
                    }
                    // The surrounding catch also covers onLoaded and cleanUp, so a throw from
                    // either of them leads to onFailed and a second cleanUp call.
                    fontLoadTask.cleanUp()
                    return
                } catch (e: Throwable) {
                    synchronized(fontLoadTask.lock) {
                        val callback = fontLoadTask.callback
                        if (callback != null) {
                            callback.onFailed(e)
                        }
                    }
                    fontLoadTask.cleanUp()
                }
            }

            16 -> {
                val viewHolderTask = target as ViewHolderTask
                // No work runs here. The same task is queued as action 21, whose case casts it to
                // WorkerHost, so a ViewHolderTask must also be a WorkerHost.
                viewHolderTask.queue.enqueue(ActionRunnable(viewHolderTask, 21))
            }

            17 -> PlatformViewsController.b(target as PlatformViewsController)
            18 -> SnapshotsInSyncStreamHandler.a(target as EventChannel.EventSink?)
            19 -> {
                val themeTask = target as ThemeTask
                val pendingJob = themeTask.pendingJob
                if (pendingJob != null) {
                    val jobState = pendingJob.state
                    // The job is dispatched only when it is neither cancelled nor completed.
                    // current is cleared in every case, even when pendingJob is null.
                    if (!jobState.cancelled && !jobState.completed) {
                        pendingJob.dispatch()
                    }
                }
                themeTask.current = null
            }

            20 -> (target as TaskWorker).process()
            21 -> {
                val asyncExecutor = (target as WorkerHost).asyncExecutor
                // The asyncExecutor object becomes the target of action 20, which casts it to
                // TaskWorker and calls process on the executor's thread.
                asyncExecutor.executor.execute(ActionRunnable(asyncExecutor, 20))
            }

            else -> (target as CarouselLayoutManager).l0()
        }
    }
}
