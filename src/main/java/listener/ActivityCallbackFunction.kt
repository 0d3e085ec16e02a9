/*
 * Runs one of many screen-specific click actions, chosen by the integer type fixed at construction
 * and applied to target. Each branch casts target to the class it expects, so whoever creates the
 * listener must pair each type with a matching target; a mismatch throws at click time, not at
 * construction. Both values are read-only properties, so an instance performs the same action on
 * every click. Any type without its own branch falls through to dismissing a
 * WithdrawalRulesDialog.
 */
package listener

import android.os.Bundle
import android.view.View


import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.gift.event.SendGiftBagEvent
import com.galnelio.createmusic.gift.fragment.GiftBagFragment
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.home.activity.TopicDetailActivity
import com.galnelio.createmusic.home.view.SearchAllHeaderView
import com.galnelio.createmusic.im.uichat.ui.view.message.SelectTextHelper
import com.galnelio.createmusic.lyric.fragment.LyricAiCreateHintContinueToWriteFragment
import com.galnelio.createmusic.market.activity.PublishGrowthActivity
import com.galnelio.createmusic.market.fragment.PublishGrowthRoundRuleDialogFragment
import com.galnelio.createmusic.personal.activity.HeadPhotoFrameListActivity
import com.galnelio.createmusic.personal.activity.NoticeSettingActivity
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.personal.dialog.EarningsCalculationDialog
import com.galnelio.createmusic.personal.dialog.LevelUpgradeDialog
import com.galnelio.createmusic.personal.dialog.UploadLocalEditDialog
import com.galnelio.createmusic.personal.dialog.WithdrawalRulesDialog
import com.galnelio.createmusic.personal.fragment.NoticeSettingDialogFragment
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.dialog.CopyrightDescribeDialog
import com.galnelio.createmusic.work.dialog.WorkPublishShareDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 按 type 分派的点击监听器，target 为对应的页面、弹窗或控件
 */
class ActivityCallbackFunction(val target: Any?, val type: Int) :
    View.OnClickListener {
    /**
     * The clicked view v is ignored; the result depends only on type and target.
     */
    override fun onClick(v: View?) {
        when (type) {
            // Only the optional onCancel callback runs, and only when it is set; the dialog is not
            // dismissed here.
            0 -> {
                (target as CTMProgressDialog).onCancel?.invoke()
            }
            1 -> {
                (target as CopyrightDescribeDialog).dismiss()
            }
            2 -> {
                (target as WorkPublishShareDialog).dismiss()
            }
            // Kinds 3, 4, 6, 7, 9, 12, 16, 18, 20, 21, 22, 25 belonged to other versions of their screens (which now handle those
            // clicks themselves); nothing registers them, so they are not kept.
            5 -> {
                (target as BasicListHelper).refreshData()
            }
            // The cast is to a nullable function, so a null target makes the click do nothing
            // instead of throwing.
            8 -> {
                (target as (() -> Unit)?)?.invoke()
            }
            10 -> {
                // The gift is taken from whatever the fragment's list view currently marks as
                // selected; with nothing selected the click does nothing.
                val binding = (target as GiftBagFragment).viewBinding
                val selectGift = binding.giftListView.selectGift
                if (selectGift != null) {
                    // Sending is refused once the count reaches zero. For example, with num 1 the
                    // first click sends and leaves 0, and the next click only shows the toast.
                    if (selectGift.num <= 0) {
                        CTMToast.showOtherStyledToast("礼物数量不足")
                    } else {
                        // The stored count and the visible count are lowered before the event is
                        // posted, so a quick second click already sees the new value.
                        selectGift.num--
                        binding.giftListView.selectGiftView?.setNum(selectGift.num)
                        // The send itself is left to whoever observes SendGiftBagEvent on the
                        // event bus.
                        LiveEventBus.get(SendGiftBagEvent::class.java).post(
                            SendGiftBagEvent(selectGift)
                        )
                    }
                }
            }
            // The state-loss variant avoids the exception that a plain dismiss throws once the
            // host state has been saved.
            11 -> {
                (target as GiftDialogFragment).dismissAllowingStateLoss()
            }
            13 -> {
                // Only the message is shown here; no image is written by this branch.
                CTMToast.showStyledToast((target as TopicDetailActivity).getString(R.string.save_to_gallery))
            }
            14 -> {
                (target as SearchAllHeaderView).binding.editSearch.setText("")
            }
            15 -> {
                val selectedTextHelper = target as SelectTextHelper
                // 该次点击需要忽略时只重置标记
                if (selectedTextHelper.ignoreNextClick) {
                    selectedTextHelper.ignoreNextClick = false
                } else {
                    // The listener is told first, then the selection UI is closed.
                    selectedTextHelper.selectListener?.onDismiss()
                    selectedTextHelper.dismiss()
                }
            }
            17 -> {
                VipActivity.startVipActivity(
                    (target as LyricAiCreateHintContinueToWriteFragment).requireContext(),
                    "歌词", false
                )
            }
            // A new rule dialog instance is created on every click, under a fixed tag.
            19 -> {
                PublishGrowthRoundRuleDialogFragment().show(
                    (target as PublishGrowthActivity).supportFragmentManager,
                    "PublishGrowthRoundRuleDialogFragment"
                )
            }
            23 -> {
                val activity = target as HeadPhotoFrameListActivity
                // The frame currently chosen in the activity is toggled: a worn frame is taken
                // off, otherwise it is put on, both by its id through the view model.
                val headPhotoFrame = activity.currentFrame
                if (headPhotoFrame != null) {
                    if (headPhotoFrame.isWearing) {
                        activity.viewModel.unWearHeadPhotoFrame(headPhotoFrame.id)
                    } else {
                        activity.viewModel.wearHeadPhotoFrame(headPhotoFrame.id)
                    }
                }
            }
            24 -> {
                val activity = target as NoticeSettingActivity
                // Without a selected option the click ends here and no dialog opens.
                val selected = activity.selectedOption ?: return
                val value = selected.toInt()
                val dialogFragment = NoticeSettingDialogFragment()
                // The chosen value reaches the dialog under the "key_value" argument key.
                val bundle = Bundle().apply {
                    putInt("key_value", value)
                }
                dialogFragment.arguments = bundle
                dialogFragment.show(activity.supportFragmentManager, "NoticeSettingDialogFragment")
            }
            26 -> {
                (target as EarningsCalculationDialog).dismiss()
            }
            27 -> {
                (target as LevelUpgradeDialog).dismiss()
            }
            28 -> {
                (target as UploadLocalEditDialog).dismiss()
            }
            else -> {
                (target as WithdrawalRulesDialog).dismiss()
            }
        }
    }
}
