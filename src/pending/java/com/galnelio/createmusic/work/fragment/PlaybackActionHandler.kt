/*
 * Runs one of several no-argument actions for MyWorkPlaybackFragment, with the branch fixed by the
 * kind passed at construction, so a single class can serve many callbacks. Each branch reads the
 * fragment's workInfo, view model and binding at the moment it is invoked, so it acts on whatever
 * state the fragment holds then. Most branches return Unit. Kind 2 instead builds and returns a
 * WorkDetailPanelPlaybackController, so callers of that kind rely on the result. Branches that
 * carry a work id compare it with fragment.getWorkId() and drop results that belong to another
 * work.
 */
package com.galnelio.createmusic.work.fragment

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.helper.WorkDetailPanelPlaybackController
import com.umeng.analytics.MobclickAgent

/**
 * Kinds 0 to 8 have their own branches, and any other value falls through to the else branch,
 * which updates fragment.currentWorkId.
 */
class PlaybackActionHandler(
    val fragment: MyWorkPlaybackFragment,
    val kind: Int
): Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // A null repair state means there is nothing to act on, so the branch returns
                // without doing anything.
                val repairState = fragment.audioEditViewModel.repairState.value ?: return Unit
                // Both the repair state's workId and the loaded workInfo must match the fragment's
                // work id. This stops a stale repair result from acting after the fragment has
                // moved to another work.
                if (repairState.workId != fragment.getWorkId() || fragment.workInfo?.id != fragment.getWorkId()) return Unit
                AiMusicAudioEditActions.performEditAction(
                    fragment.requireContext(),
                    repairState.music,
                    AiMusicAudioEditActions.Action.FLAWS
                )
                return Unit
            }
            1 -> {
                fragment.binding!!.detailPanel.collapse()
                return Unit
            }
            2 -> {
                // A new controller is built on every call, bound to the activity's
                // supportFragmentManager.
                return WorkDetailPanelPlaybackController(fragment.requireActivity().supportFragmentManager)
            }
            3 -> {
                // The label is picked and tracked before the login check, so the tap is recorded
                // even for signed-out users.
                val action = if (fragment.workInfo?.work?.isLiked == true) "取消点赞" else "点赞"
                MyWorkPlaybackFragment.trackPageEvent(action)
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(fragment.requireContext())
                    return Unit
                }
                val currentWork = fragment.workInfo ?: return Unit
                // The event name is read from isLiked before toggleLike runs, so it names the
                // action the user took rather than the state that follows.
                MobclickAgent.onEventObject(
                    fragment.requireContext(),
                    if (currentWork.work?.isLiked == true) "workDetailUnlike" else "workDetailLike",
                    mapOf("workId" to currentWork.id)
                )
                fragment.getPageViewModel().toggleLike()
                return Unit
            }
            4 -> {
                MyWorkPlaybackFragment.trackPageEvent("评论")
                fragment.openCommentDialog()
                return Unit
            }
            5 -> {
                MyWorkPlaybackFragment.trackPageEvent("送礼")
                // Unlike kind 3, a missing workInfo exits here before the login check, so a
                // signed-out user with no work loaded is not sent to login.
                val currentWork = fragment.workInfo ?: return Unit
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(fragment.requireContext())
                    return Unit
                }
                // The recipient id becomes an empty string when either the work or its user is
                // null.
                GiftDialogFragment.show(
                    fragment.requireActivity().supportFragmentManager,
                    "work",
                    currentWork.id,
                    currentWork.work?.user?.id.orEmpty()
                )
                return Unit
            }
            6 -> {
                MyWorkPlaybackFragment.trackPageEvent("分享")
                fragment.openMoreDialog2()
                return Unit
            }
            7 -> {
                // The flag is false when the status, the accompany entry or the flag itself is
                // null. It is logged before the access check, so every tap is tracked.
                val hasPurchasedAccompany =
                    fragment.getPageViewModel().purchaseStatusFlow.value?.accompany?.hasPurchased == true
                AnalyticsTracker.trackEvent(
                    8,
                    "我的作品详情页",
                    "演唱",
                    null,
                    params = mapOf("has_purchased_accompany" to hasPurchasedAccompany)
                )
                // The branch stops when workInfo is null or when canAccessWork rejects it.
                val workDetail = fragment.workInfo?.takeIf { MyWorkPlaybackFragment.canAccessWork(it) } ?: return Unit
                // Any type other than 2, including a null work or type, opens the chorus picker
                // instead of starting to sing.
                if (workDetail.work?.type != 2) {
                    WorkChorusSelectDialogFragment.show(fragment.requireActivity().supportFragmentManager, workDetail)
                    return Unit
                }

                val accompanyPurchase = fragment.getPageViewModel().purchaseStatusFlow.value?.accompany
                // A purchase that is not yet completed only shows a notice, and that notice has no
                // listener set. Every other case, including no purchase at all, goes to trySing.
                if (accompanyPurchase != null && accompanyPurchase.hasPurchased && !accompanyPurchase.isCompleted) {
                    CTMAlert(fragment.requireContext()).apply {
                        titleText = "伴奏提取中"
                        messageText = "伴奏正在提取中，预计需要几分钟，请耐心等待"
                        confirmText = "我知道了"
                        cancelText = "取消"
                        confirmHighlighted = false
                        show()
                    }
                } else {
                    fragment.getPageViewModel().trySing()
                }
                return Unit
            }
            8 -> {
                // Same flow as kind 4, except that the tracked label comes from a string resource.
                val actionText = fragment.getString(R.string.title_comment)
                MyWorkPlaybackFragment.trackPageEvent(actionText)
                fragment.openCommentDialog()
                return Unit
            }
            else -> {
                val currentWorkId = fragment.workInfo?.id
                // The id is kept only when the loaded work is the fragment's own work and that
                // work is playing. For example, with workInfo.id "a", getWorkId() "a" and playback
                // paused, currentWorkId becomes null.
                fragment.currentWorkId =
                    if (currentWorkId != null && currentWorkId == fragment.getWorkId() && fragment.isCurrentWorkPlaying()) currentWorkId else null
                return Unit
            }
        }
    }
}
