/*
 * Runs one of several click actions chosen by clickType, on a host object whose type depends on
 * that number. Each branch casts host to the type it needs, so a host of the wrong type throws
 * ClassCastException when the view is clicked, not when the listener is created. The branches
 * dismiss a dialog, open a coin purchase sheet, post an event, start activities, toggle play mode
 * or save a crop. Any type number not handled explicitly falls through to the publish-platform
 * view branch.
 */
package com.galnelio.createmusic.personal.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.basemodel.LevelModel
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.im.ctmim.activity.ChatShareActivity
import com.galnelio.createmusic.order.view.OrderDetailPublishPlatformView
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.personal.activity.DraftNewActivity
import com.galnelio.createmusic.personal.event.SelectMajor
import com.galnelio.createmusic.personal.view.HeadPhotoFrameBottomView
import com.galnelio.createmusic.personal.view.PersonalLevelItemView
import com.galnelio.createmusic.personal.view.PersonalNewDraftView
import com.galnelio.createmusic.player.fragment.PlayMiniListFragment
import com.galnelio.createmusic.player.manager.PlayModeManager
import com.galnelio.createmusic.song.fragment.ShareAccompanyDialogFragment
import com.galnelio.createmusic.song.fragment.ShareSongDialogFragment
import com.galnelio.createmusic.utils.mediapicker.activity.ImageCropActivity
import com.galnelio.createmusic.work.activity.WorkDetailLyricFullScreenActivity
import com.galnelio.createmusic.work.fragment.WorkDetailPageFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class ActionClickListener(
    private val host: Any,
    private val clickType: Int
) : View.OnClickListener {
    /**
     * This wraps a plain callback as host with type 9, so onClick simply invokes it.
     */
    constructor(confirm: () -> Unit) : this(host = confirm, clickType = 9)

    override fun onClick(view: View) {
        when (clickType) {
            0 -> (host as WithdrawalSuccessDialog).dismiss()
            1 -> {
                val v = (host as HeadPhotoFrameBottomView)
                // The view's context must be a FragmentActivity to reach its fragment manager; the
                // price passed is 0.
                CoinDialogFragment.showWithPrice((v.context as FragmentActivity).supportFragmentManager, 0)
            }
            2 -> {
                val model = host as LevelModel
                // Only a level that is not already major (isMajor == 0) posts SelectMajor; tapping
                // the current major level does nothing.
                if (model.isMajor == 0) LiveEventBus.get(SelectMajor::class.java).post(SelectMajor(model))
            }
            3 -> {
                val v = host as PersonalNewDraftView
                CommonUtils.startActivityOf(v.context, DraftNewActivity::class.java)
            }
            4 -> {
                val fragment = host as PlayMiniListFragment
                // The mode is toggled before the fragment redraws, so the view shows the new mode,
                // not the old one.
                PlayModeManager.togglePlayMode()
                fragment.updatePlayModeView()
            }
            5 -> {
                val fragment = host as ShareAccompanyDialogFragment
                ChatShareActivity.start(fragment.context, fragment.accompany)
            }
            6 -> {
                val fragment = host as ShareSongDialogFragment
                ChatShareActivity.start(fragment.context, fragment.songInfo?.song)
            }
            7 -> {
                val activity = host as ImageCropActivity
                // When getCropRect returns null, nothing is saved.
                activity.binding.cropView.getCropRect()?.let { crop ->
                    activity.viewModel.save(crop)
                }
            }
            8 -> {
                val fragment = host as WorkDetailPageFragment
                WorkDetailLyricFullScreenActivity.start(fragment.requireContext(), fragment.getWorkId())
            }
            9 -> {
                val fn = host as Function0<Unit>
                fn.invoke()
            }
            else -> {
                // Any clickType other than 0 to 9, such as 10 or -1, lands here; a null
                // onPublishMoreClick means the click is ignored.
                val view = host as OrderDetailPublishPlatformView
                view.onPublishMoreClick?.invoke()
            }
        }
    }
}
