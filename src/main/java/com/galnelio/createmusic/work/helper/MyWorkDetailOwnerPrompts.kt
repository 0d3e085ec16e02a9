/*
 * Manages the prompts shown to the owner of a work on its detail screen: dialogs requested by
 * intent extras when the screen opens, the live-review strip, the publish-share dialog and the
 * promotion guide. showFor binds a model and clears earlier state through reset, then waits for
 * RESUMED before opening at most one start-up dialog. setPublishPurchased later supplies the
 * purchase state, which can release a publish-share dialog that was put off. The bound workInfo is
 * compared by identity in deferred steps, so callbacks left over from an earlier model do nothing.
 */
package com.galnelio.createmusic.work.helper

import android.text.format.DateUtils
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.click.ClickRouter
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.helper.AiMusicLiveReviewHelper
import com.galnelio.createmusic.createcenter.view.AiMusicLiveReviewView
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.gift.fragment.GiftDialogMasterFragment
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.scheme.SchemeRouter
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.work.dialog.WorkPublishShareDialog
import com.galnelio.createmusic.work.fragment.WorkDetailMoreDialogFragment
import com.galnelio.createmusic.work.model.WorkDetailGiftModel
import com.galnelio.createmusic.work.view.MyWorkDetailServicesView
import com.galnelio.createmusic.work.view.WorkDetailTitleView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyWorkDetailOwnerPrompts(
    private val activity: FragmentActivity,
    private val titleView: WorkDetailTitleView,
    private val liveReviewView: AiMusicLiveReviewView,
    servicesView: MyWorkDetailServicesView,
    promotionIndicator: View,
    private val onShareClick: () -> Unit,
    private val onPublishStateChange: ((Boolean) -> Unit)?,
    private val lifecycleOwner: LifecycleOwner,
    private val onLiveReviewClosed: (() -> Unit)? = null
) {
    /**
     * canShow reads workInfo at call time, so it is false before showFor binds a model and after
     * reset clears it.
     */
    private val promotionGuide = DetailPromotionGuideHelper(
        activity = activity,
        lifecycleOwner = lifecycleOwner,
        indicator = promotionIndicator,
        revealPromotion = servicesView::revealPromotion,
        setFlameVisible = servicesView::setPromotionFlameVisible,
        performPromotionClick = servicesView::performPromotionClick,
        canShow = { workInfo?.let(::canShowPrompt) == true },
        objectType = "work"
    )

    /**
     * Intent extras are read once, at construction, so every later showFor call on this instance
     * sees the same start-up request.
     */
    private val giftModel: WorkDetailGiftModel? = activity.intent.extras?.let { bundle ->
        BundleCompat.getParcelable(bundle, "work_detail_gift", WorkDetailGiftModel::class.java)
    }
    private val openGiftOnStart = activity.intent.getBooleanExtra("work_detail_open_gift", false)
    private val openCommentOnStart =
        activity.intent.getBooleanExtra("work_detail_open_comment", false)
    private val openShareOnStart = activity.intent.getBooleanExtra("work_detail_open_share", false)
    private val publishFinished = activity.intent.getBooleanExtra("work_detail_is_publish_finish", false)

    /**
     * purchaseState has three values: null means not known yet, true means published by purchase,
     * false means known not purchased; purchasedWorkId holds the id only in the true case.
     */
    private var workInfo: WorkInfo2Model? = null
    private var purchasedWorkId: String? = null
    private var purchaseState: Boolean? = null
    /**
     * promptShown and publishDialogShown are never cleared by reset, so the start-up dialog and
     * the publish-share dialog each open at most once per instance, even if showFor runs again.
     */
    private var promptShown = false
    private var showJob: Job? = null
    private var guideController: EasyGuideLayer.Controller? = null
    private var shareDialog: WorkPublishShareDialog? = null
    private var publishDialogShown = false
    private var publishDialogPending = false
    private var moreGuidePending = false

    init {
        // Tapping the promotion entry marks the guide as seen, so it is not offered again.
        servicesView.setOnPromotionClickListener { promotionGuide.markSeen() }
    }

    /**
     * Every check must pass; a saved fragment-manager state or a configuration change would make a
     * dialog transaction fail or be lost.
     */
    fun canShowPrompt(model: WorkInfo2Model): Boolean {
        return isActiveFor(model) &&
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            !activity.supportFragmentManager.isStateSaved &&
            !activity.isChangingConfigurations
    }

    /**
     * Clears everything tied to the current model, including any queued show job, guide and share
     * dialog; the once-only flags are kept.
     */
    fun reset() {
        workInfo = null
        purchasedWorkId = null
        purchaseState = null
        publishDialogPending = false
        moreGuidePending = false
        promotionGuide.reset()
        showJob?.cancel()
        showJob = null
        liveReviewView.visibility = View.GONE
        guideController?.dismiss()
        guideController = null
        shareDialog?.dismiss()
        shareDialog = null
    }

    /**
     * Uses reference identity, so an equal copy of the bound model is not treated as active.
     */
    fun isActiveFor(model: WorkInfo2Model): Boolean {
        return workInfo === model && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Results for any other work are ignored; for example, workId "a" while model "b" is bound
     * changes nothing.
     */
    fun setPublishPurchased(workId: String, purchased: Boolean?) {
        workInfo
            ?.takeIf { workId == it.id }
            ?.let { model ->
                purchaseState = purchased
                purchasedWorkId = if (purchased == true) workId else null
                // A dialog that was put off is released only on a definite false; a null result
                // keeps it pending until a later call.
                if (!model.work.isHasPublished && purchased != true) {
                    if (publishDialogPending && purchased == false) {
                        publishDialogPending = false
                        // The result may arrive while the screen is paused, so the dialog waits
                        // for RESUMED.
                        lifecycleOwner.lifecycleScope.launch {
                            lifecycleOwner.lifecycle.withResumed {
                                showPublishShareDialog(model)
                            }
                        }
                    }
                } else {
                    // Published or purchased works need no publish prompt, so the pending request
                    // is dropped and any open share dialog is closed.
                    publishDialogPending = false
                    shareDialog?.dismiss()
                }
                refreshGuideState()
            }
    }

    fun showFor(model: WorkInfo2Model, isPublish: Boolean?) {
        reset()
        workInfo = model
        purchaseState = isPublish
        purchasedWorkId = if (isPublish == true) model.id else null
        // The live-review strip loads only for the owner; closing it leads into the publish-share
        // dialog, which still applies its own guards.
        if (UserSessionManager.getInstance().isCurrentUser(model.work.user?.id)) {
            AiMusicLiveReviewHelper.load(
                lifecycleOwner.lifecycleScope,
                liveReviewView,
                { url -> SchemeRouter.route(activity, url) },
                { shouldShowLiveReview(model) },
                {
                    // Closing the live-review strip frees the screen for the publish prompt.
                    onLiveReviewClosed?.invoke()
                    showPublishShareDialog(model)
                }
            )
        }
        // The job is kept so reset or release can cancel it if the screen never reaches RESUMED.
        showJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.withResumed {
                if (!promptShown && canShowPrompt(model)) {
                    promptShown = true
                    showPendingDialog(model)
                }
                refreshGuideState()
            }
        }
    }

    /**
     * Only the first matching case runs, in this order: gift with preset gift, plain gift,
     * comment, share, then publish finished for non-video works; if none matches, no dialog opens.
     */
    private fun showPendingDialog(model: WorkInfo2Model) {
        val fragmentManager = activity.supportFragmentManager
        when {
            giftModel != null -> {
                GiftDialogMasterFragment.show(
                    fragmentManager,
                    "work",
                    model.id,
                    model.work.user?.id.orEmpty(),
                    giftModel.giftId,
                    giftModel.userId,
                    giftModel.giftNum
                )
            }

            openGiftOnStart -> {
                GiftDialogFragment.show(
                    fragmentManager,
                    "work",
                    model.id,
                    model.work.user?.id.orEmpty()
                )
            }

            openCommentOnStart -> {
                CommentDialogFragment.show(
                    fragmentManager,
                    "work",
                    model.id,
                    work = model.work
                )
            }

            openShareOnStart -> {
                onShareClick()
            }

            publishFinished && !model.work.isVideo -> {
                // The guide applies only when it has not been shown before and the stored pending
                // id equals this work's id.
                val showedGuide =
                    !CommonStore.hasShownDraftPublishMoreGuide2 &&
                        CommonStore.pendingAiDraftPublishGuideWorkId == model.id
                if (showedGuide) {
                    moreGuidePending = true
                    // Posting waits for layout so the anchor has a height; if any recheck fails
                    // nothing is shown, and moreGuidePending stays true until reset, keeping the
                    // live-review strip hidden.
                    titleView.getMoreGuideAnchor().post {
                        if (!isActiveFor(model) ||
                            !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
                            titleView.getMoreGuideAnchor().height <= 0
                        ) {
                            return@post
                        }
                        // This path opens the share dialog directly, skipping the purchase and
                        // once-per-day checks of showPublishShareDialog.
                        CommonStore.markAiDraftPublishMoreGuideShown()
                        showShareDialog(model)
                    }
                } else {
                    showPublishShareDialog(model)
                }
            }
        }
    }

    /**
     * Pushes the current state out: the guide learns whether this work was purchased, and
     * listeners get true when the work is published or purchased.
     */
    private fun refreshGuideState() {
        val model = workInfo ?: return
        promotionGuide.updateWork(model.id, purchasedWorkId == model.id)
        onPublishStateChange?.invoke(model.work.isHasPublished || purchaseState == true)
    }

    /**
     * The live-review strip shows only for the owner while no other prompt (start-up dialog,
     * guide, publish-share dialog) is on screen.
     */
    private fun shouldShowLiveReview(model: WorkInfo2Model): Boolean {
        // Returning false while any other prompt is pending or open keeps the strip from
        // overlapping them.
        if (!canShowPrompt(model) || !promptShown || moreGuidePending) return false
        if (!UserSessionManager.getInstance().isCurrentUser(model.work.user?.id)) return false
        if (guideController != null) return false
        return shareDialog?.isShowing != true
    }

    fun pause() {
        promotionGuide.hidePromotion()
    }

    fun resume() {
        promotionGuide.showIfNeeded()
    }

    fun release() {
        reset()
        showJob?.cancel()
        promotionGuide.release()
    }

    private fun showPublishShareDialog(model: WorkInfo2Model) {
        // DateUtils.isToday on the last-shown timestamp limits the dialog to once per calendar day
        // across instances.
        if (!canShowPrompt(model) ||
            publishDialogShown ||
            model.work.isHasPublished ||
            purchaseState == true ||
            DateUtils.isToday(CommonStore.workPublishShareLastShownAt)
        ) {
            return
        }
        // Purchase state not known yet: show once it arrives
        if (purchaseState == null) {
            // setPublishPurchased releases this request once the purchase answer is false.
            publishDialogPending = true
            return
        }
        publishDialogPending = false
        publishDialogShown = true
        showShareDialog(model)
    }

    private fun showShareDialog(model: WorkInfo2Model) {
        val work = model.work
        // The dialog is stored so reset can dismiss it and shouldShowLiveReview can see whether it
        // is showing.
        shareDialog = WorkPublishShareDialog(activity).also { dialog ->
            dialog.binding.buttonShare.setOnClickListener {
                dialog.dismiss()
                ClickRouter.open(activity, work)
            }
            dialog.setOnDismissListener {
                // The identity check stops a dismissal of an older dialog from clearing a newer
                // one.
                if (shareDialog === dialog) {
                    shareDialog = null
                }
                // Runs on any dismissal, including after the share button, and opens the more
                // sheet only if the same model is still bound, unpublished, unpurchased and
                // resumed; runCatching swallows any failure from showing it.
                if (workInfo == model &&
                    !model.work.isHasPublished &&
                    purchaseState != true &&
                    !activity.supportFragmentManager.isStateSaved &&
                    lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    // The follow-up share-action sheet of the original app is not part of
                    // this build; the more sheet offers the same share targets.
                    runCatching {
                        WorkDetailMoreDialogFragment.show(
                            activity.supportFragmentManager,
                            model,
                            "我的作品详情页",
                            false
                        )
                    }
                }
            }
            dialog.show()
            // The timestamp is recorded only if the dialog actually appeared, so a failed show
            // does not use up the day.
            if (dialog.isShowing) {
                CommonStore.workPublishShareLastShownAt = System.currentTimeMillis()
            }
        }
    }
}
