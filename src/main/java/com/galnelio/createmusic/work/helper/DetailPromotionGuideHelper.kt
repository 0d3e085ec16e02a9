/*
 * Shows a one-time promotion guide indicator for the current work, gated on the owner being
 * resumed, no dialog showing, `canShow` and a per-work "clicked" flag kept in `CommonStore`.
 * `updateWork` sets the work and calls `showIfNeeded`, which waits for the resumed state and
 * passes a task to `revealPromotion`. That task rechecks the request and attaches a pre-draw
 * listener to the target, waiting for a layout pass first if needed. `hidePromotion` bumps
 * `generation`, so any pending task or layout callback sees itself as stale and does nothing.
 * Pause hides and clears `revealed`. Resume, or a dialog fragment stopping, retries the show.
 */
package com.galnelio.createmusic.work.helper

import android.graphics.Rect
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The constructor registers this object as a lifecycle observer and registers fragment callbacks;
 * `onDestroy` undoes both through `release`.
 */
class DetailPromotionGuideHelper(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    @JvmField val indicator: View,
    private val revealPromotion: ((View) -> Unit) -> Unit,
    private val setFlameVisible: (Boolean) -> Unit,
    performPromotionClick: () -> Unit,
    private val canShow: () -> Boolean,
    private val objectType: String
) : DefaultLifecycleObserver {
    /**
     * A blank id means there is no work, and both `showIfNeeded` and `markSeen` return at once.
     */
    private var workId = ""
    private var promotionEnabled = false
    /**
     * Set once a task has run for the current work, so the guide is offered at most once until
     * `reset` or `onPause` clears it.
     */
    private var revealed = false
    private var showJob: Job? = null
    /**
     * Non-null while the indicator is tracked on pre-draw; it blocks new shows and a second
     * attach.
     */
    private var preDrawListener: PromotionGuidePreDrawListener? = null
    // Bumped on every hide so that pending show requests become stale
    private var generation = 0
    /**
     * A dialog closing can unblock `isPromotionAllowed`, so the show is retried, posted to the
     * indicator's queue rather than run inside the fragment callback.
     */
    private val dialogCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
            if (fragment is DialogFragment) indicator.post(::showIfNeeded)
        }
    }

    init {
        indicator.setOnClickListener(ActionClickListener(performPromotionClick))
        lifecycleOwner.lifecycle.addObserver(this)
        // `true` also covers fragments in child fragment managers.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(dialogCallbacks, true)
    }

    fun updateWork(id: String, enabled: Boolean) {
        // A different id resets everything, including a `generation` bump, so a task still pending
        // for the old work is dropped.
        if (workId != id) reset()
        workId = id
        promotionEnabled = enabled
        // The flame shows whenever this work and `objectType` were already marked as clicked.
        setFlameVisible(CommonStore.isWorkPromotionClicked(id, objectType))
        if (!enabled) hidePromotion()
        showIfNeeded()
    }

    fun showIfNeeded() {
        if (workId.isBlank() || !promotionEnabled || revealed || showJob?.isActive == true || preDrawListener != null) return
        // The id and generation are captured so the task and layout listener can detect that the
        // work changed or a hide happened since launch.
        val id = workId
        val generation = this.generation
        showJob = lifecycleOwner.lifecycleScope.launch {
            val task: (View) -> Unit = task@{ target ->
                if (generation != this@DetailPromotionGuideHelper.generation || id != workId || !isPromotionAllowed()) return@task
                // This is set before the clicked check, so an already-clicked work is not retried
                // until `revealed` is cleared.
                revealed = true
                if (CommonStore.isWorkPromotionClicked(id, objectType)) return@task
                // `INVISIBLE` keeps the indicator taking part in layout while not drawn, so it can
                // be measured.
                indicator.visibility = View.INVISIBLE
                // Without a finished layout its geometry cannot be relied on, so the checks are
                // repeated after the next layout pass.
                if (!indicator.isLaidOut || indicator.isLayoutRequested) {
                    indicator.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself on the first call, so it runs once.
                            view.removeOnLayoutChangeListener(this)
                            if (generation != this@DetailPromotionGuideHelper.generation || id != workId || !isPromotionAllowed() || CommonStore.isWorkPromotionClicked(id, objectType)) {
                                // The indicator is only hidden if no hide happened since launch;
                                // otherwise `hidePromotion` has already hidden it and a newer show
                                // may own it.
                                if (generation == this@DetailPromotionGuideHelper.generation) indicator.isGone = true
                                return
                            }
                            if (preDrawListener == null) attachPreDrawListener(target)
                        }
                    })
                    return@task
                }
                if (generation != this@DetailPromotionGuideHelper.generation || id != workId || !isPromotionAllowed() || CommonStore.isWorkPromotionClicked(id, objectType)) {
                    if (generation == this@DetailPromotionGuideHelper.generation) indicator.isGone = true
                    return@task
                }
                if (preDrawListener == null) attachPreDrawListener(target)
            }
            // `withResumed` suspends until the lifecycle is at least RESUMED; cancelling `showJob`
            // in `hidePromotion` abandons the wait.
            lifecycleOwner.lifecycle.withResumed {
                if (workId != id || !isPromotionAllowed()) return@withResumed
                revealPromotion(task)
            }
        }
    }

    fun hidePromotion() {
        // Incrementing makes every captured generation unequal, invalidating pending tasks and
        // layout listeners.
        generation++
        showJob?.cancel()
        showJob = null
        preDrawListener?.let { listener ->
            indicator.viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
        indicator.isGone = true
    }

    /**
     * The flag is persisted before hiding, so later checks for this work see it as clicked.
     */
    fun markSeen() {
        if (workId.isBlank()) return
        CommonStore.markWorkPromotionClicked(workId, objectType)
        hidePromotion()
        setFlameVisible(true)
    }

    fun reset() {
        hidePromotion()
        workId = ""
        promotionEnabled = false
        revealed = false
        setFlameVisible(false)
    }

    fun release() {
        reset()
        lifecycleOwner.lifecycle.removeObserver(this)
        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(dialogCallbacks)
    }

    override fun onResume(owner: LifecycleOwner) {
        showIfNeeded()
    }

    override fun onPause(owner: LifecycleOwner) {
        hidePromotion()
        // Cleared after hiding so the next `onResume` can show the guide again.
        revealed = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Requires the flag enabled, a live activity, the owner resumed, fragment state not saved,
     * `canShow`, and no `DialogFragment` whose dialog is currently showing.
     */
    fun isPromotionAllowed(): Boolean {
        return promotionEnabled && !activity.isFinishing && !activity.isDestroyed &&
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            !activity.supportFragmentManager.isStateSaved && canShow() &&
            activity.supportFragmentManager.fragments.none {
                (it as? DialogFragment)?.dialog?.isShowing == true
            }
    }

    private fun attachPreDrawListener(target: View) {
        val visibleRect = Rect()
        val windowLocation = IntArray(2)
        val parentLocation = IntArray(2)
        val listener = PromotionGuidePreDrawListener(
            this,
            target,
            visibleRect,
            windowLocation,
            parentLocation
        ).also { preDrawListener = it }
        indicator.viewTreeObserver.addOnPreDrawListener(listener)
        // Calling `onPreDraw` once right away applies the current layout without waiting for the
        // next draw pass.
        listener.onPreDraw()
    }
}
