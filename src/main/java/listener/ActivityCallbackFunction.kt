package listener

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.activity.AiFlawsMarkActivity
import com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.view.CommonAccompanyPlayView
import com.galnelio.createmusic.common.view.CommonDetailAiWorkView
import com.galnelio.createmusic.common.view.LyricFeedbackItemView
import com.galnelio.createmusic.gift.event.SendGiftBagEvent
import com.galnelio.createmusic.gift.fragment.GiftBagFragment
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.home.activity.SplashActivity
import com.galnelio.createmusic.home.activity.TopicDetailActivity
import com.galnelio.createmusic.home.view.SearchAllHeaderView
import com.galnelio.createmusic.im.ctmim.activity.ChatShareActivity
import com.galnelio.createmusic.im.uichat.ui.view.message.SelectTextHelper
import com.galnelio.createmusic.lyric.activity.InviteSingerDescribeActivity
import com.galnelio.createmusic.lyric.fragment.LyricAiCreateHintContinueToWriteFragment
import com.galnelio.createmusic.lyric.fragment.ShareLyricDialogFragment
import com.galnelio.createmusic.market.activity.PublishGrowthActivity
import com.galnelio.createmusic.market.fragment.PublishGrowthRoundRuleDialogFragment
import com.galnelio.createmusic.personal.activity.AlbumSelectWorkActivity
import com.galnelio.createmusic.personal.activity.ChangePhoneActivity
import com.galnelio.createmusic.personal.activity.EditProfileActivity
import com.galnelio.createmusic.personal.activity.HeadPhotoFrameListActivity
import com.galnelio.createmusic.personal.activity.NoticeSettingActivity
import com.galnelio.createmusic.personal.activity.PersonalHeadPhotoActivity
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.personal.dialog.EarningsCalculationDialog
import com.galnelio.createmusic.personal.dialog.LevelUpgradeDialog
import com.galnelio.createmusic.personal.dialog.UploadLocalEditDialog
import com.galnelio.createmusic.personal.dialog.WithdrawalRulesDialog
import com.galnelio.createmusic.personal.fragment.NoticeSettingDialogFragment
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.dialog.CopyrightDescribeDialog
import com.galnelio.createmusic.work.dialog.WorkPublishShareDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent

/**
 * 按 type 分派的点击监听器，target 为对应的页面、弹窗或控件
 */
class ActivityCallbackFunction(val target: Any?, val type: Int) :
    View.OnClickListener {
    /**
     * Each branch casts target to the type it expects, so the type passed in must match that
     * target. A mismatch throws ClassCastException only when the view is clicked, and any type not
     * listed, including negatives, falls through to the last branch.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as CTMProgressDialog).onCancel?.invoke()
            }
            1 -> {
                (target as CopyrightDescribeDialog).dismiss()
            }
            2 -> {
                (target as WorkPublishShareDialog).dismiss()
            }
            3 -> {
                val activity = target as AiFlawsMarkActivity
                val flawsObject = activity.objectLazy.value ?: return
                val product = activity.productLazy.value ?: return
                val items = activity.addedItems
                // Payment needs at least one added mark and a selected time above 0. If the object
                // or product is missing, the click returns silently with no toast.
                if (items.isEmpty() || activity.selectedTimeSec <= 0) {
                    CTMToast.showOtherStyledToast("请先添加歌曲瑕疵标记")
                    return
                }
                activity.viewModel.payOrder(
                    activity,
                    activity.binding.layoutPay.payType,
                    product.id,
                    flawsObject,
                    items
                )
            }
            4 -> {
                val activity = target as AiFlawsProductActivity
                val aiFlawsObject = activity.aiFlawsObject
                if (aiFlawsObject == null) {
                    CTMToast.showOtherStyledToast("请先添加要修复的歌曲")
                    return
                }
                // A missing product returns silently, unlike a missing song, which shows a toast.
                val product = activity.product ?: return

                Intent(activity, AiFlawsMarkActivity::class.java).apply {
                    // These keys must match the ones AiFlawsMarkActivity reads for its object and
                    // product.
                    putExtra("key_ai_flaws_object", aiFlawsObject)
                    putExtra("key_ai_flaws_product", product)
                }.also {
                    activity.startActivity(it)
                }
            }
            5 -> {
                (target as BasicListHelper).refreshData()
            }
            6 -> {
                val accompanyPlayView = target as CommonAccompanyPlayView
                val currentPosition = accompanyPlayView.exoPlayer.currentPosition
                // A position of 0 is taken to mean playback never started, so the accompaniment
                // URL is loaded and prepared before playing. Any other position only toggles pause
                // and resume without reloading the source.
                if (currentPosition == 0L) {
                    accompanyPlayView.exoPlayer.run {
                        setDataSource(accompanyPlayView.accompany?.url)
                        prepare()
                        play()
                    }
                } else {
                    if (accompanyPlayView.exoPlayer.isPlaying) {
                        accompanyPlayView.exoPlayer.pausePlayback()
                    } else {
                        accompanyPlayView.exoPlayer.play()

                    }
                }
            }
            7 -> {
                (target as CommonDetailAiWorkView).clickPlayListener?.onPlayClick()
            }
            // The target may be null here, and then the click does nothing.
            8 -> {
                (target as (() -> Unit)?)?.invoke()
            }
            9 -> {
                with(target as LyricFeedbackItemView) {
                    // The flag and the star icon and title color are flipped together, so the look
                    // always follows isSelect.
                    this.isSelect = !this.isSelect
                    if (this.isSelect) {
                        binding.ivStar.setImageResource(R.drawable.icon_lyric_feedback_selected)
                        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.FF7726))
                    } else {
                        binding.ivStar.setImageResource(R.drawable.icon_lyric_feedback_unselected)
                        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.FF2337))
                    }
                }
            }
            10 -> {
                val mView = (target as GiftBagFragment).viewBinding
                val selectGift = mView.giftListView.selectGift
                if (selectGift != null) {
                    if (selectGift.num <= 0) {
                        CTMToast.showOtherStyledToast("礼物数量不足")
                    } else {
                        // The count is lowered locally and shown before the event is posted, so
                        // the number on screen drops at once. A gift with 0 or fewer left is
                        // refused with a toast and nothing is posted. With no gift selected, the
                        // click does nothing.
                        selectGift.num--
                        mView.giftListView.selectGiftView?.setNum(selectGift.num)
                        LiveEventBus.get(SendGiftBagEvent::class.java).post(
                            SendGiftBagEvent(selectGift)
                        )
                    }
                }
            }
            11 -> {
                (target as GiftDialogFragment).dismissAllowingStateLoss()
            }
            12 -> {
                (target as SplashActivity).navigateToLoginOrHome()
            }
            13 -> {
                CTMToast.showStyledToast((target as TopicDetailActivity).getString(R.string.save_to_gallery))
            }
            14 -> {
                (target as SearchAllHeaderView).binding.etContent.setText("")
            }
            15 -> {
                val selectedTextHelper = target as SelectTextHelper
                // 该次点击需要忽略时只重置标记
                if (selectedTextHelper.ignoreNextClick) {
                    // The flag is consumed by a single click, so only the next click is skipped
                    // and the one after it dismisses.
                    selectedTextHelper.ignoreNextClick = false
                } else {
                    selectedTextHelper.selectListener?.onDismiss()
                    selectedTextHelper.dismiss()
                }
            }
            16 -> {
                val activity = target as InviteSingerDescribeActivity
                MobclickAgent.onEvent(activity, "click_invite_singer_buy")
                // The button shows loading before the purchase request is sent, with the typed
                // description, user and lyric ids.
                activity.binding.bottomBuyView.buttonBuy.startLoading()
                activity.viewModel.buySingProduct2(
                    activity.binding.editDescribe.editableText.toString(),
                    activity.userId,
                    activity.lyricId,
                )
            }
            17 -> {
                VipActivity.startVipActivity(
                    (target as LyricAiCreateHintContinueToWriteFragment).requireContext(),
                    "歌词", false
                )
            }
            18 -> {
                val dialogFragment = target as ShareLyricDialogFragment
                val context = dialogFragment.context
                val lyric = dialogFragment.lyricInfo?.lyric
                Intent(context, ChatShareActivity::class.java).also { intent ->
                    intent.putExtra("key_Lyric", lyric)
                    // The context is forced non-null, so a click after the fragment has lost its
                    // context throws.
                    context!!.startActivity(intent)
                }
            }
            19 -> {
                PublishGrowthRoundRuleDialogFragment().show(
                    (target as PublishGrowthActivity).supportFragmentManager,
                    "PublishGrowthRoundRuleDialogFragment"
                )
            }
            20 -> {
                // The selected works are copied into a new ArrayList so the list fits the
                // Serializable putExtra overload.
                val it = target as AlbumSelectWorkActivity
                it.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "key_selected_works",
                        ArrayList(it.selectedWorks)
                    )
                )
                // The result is set before finish so the calling screen receives it when this one
                // closes.
                it.finish()
            }
            21 -> {
                val it = target as ChangePhoneActivity
                val phone = it.binding.editPhone.editableText.toString()
                // Rapid repeat taps are dropped before validation, so they produce neither a toast
                // nor a second SMS request.
                if (!UiUtil.isFastDoubleClick()) {
                    // Only an 11-character value starting with "1" passes, e.g. "13800000000". A
                    // 10-character value or one starting with "2" gets the toast instead.
                    if (phone.isEmpty() || phone.length != 11 || !phone.startsWith("1")) {
                        CTMToast.showOtherStyledToast("请输入正确的手机号")
                    } else {
                        it.binding.buttonGetCode.startLoading()
                        it.viewModel.sendSmsCode(it.binding.editPhone.editableText.toString())
                        // Focus moves to the code field only after a valid number has been sent.
                        it.binding.editCode.requestFocus()
                    }
                }
            }
            22 -> {
                (target as EditProfileActivity).mediaPicker.pickAndCropImage(aspectX = 1f, aspectY = 1f)
            }
            23 -> {
                val it = target as HeadPhotoFrameListActivity
                val headPhotoFrame = it.currentFrame
                if (headPhotoFrame != null) {
                    // A frame already being worn is taken off, otherwise it is put on. With no
                    // current frame, the click is ignored.
                    if (headPhotoFrame.isWearing) {
                        it.viewModel.takeOffFrame(headPhotoFrame.id)
                    } else {
                        it.viewModel.wearFrame(headPhotoFrame.id)
                    }
                }
            }
            24 -> {
                val it = target as NoticeSettingActivity
                // With nothing selected, no dialog opens. The chosen value reaches the dialog
                // through the "key_value" argument.
                val selected = it.selectedOption ?: return
                val value = selected.toInt()
                val dialogFragment = NoticeSettingDialogFragment()
                val bundle = Bundle().apply {
                    putInt("key_value", value)
                }
                dialogFragment.arguments = bundle
                dialogFragment.show(it.supportFragmentManager, "NoticeSettingDialogFragment")
            }
            25 -> {
                (target as PersonalHeadPhotoActivity).mediaPicker.pickAndCropImage(aspectX = 1f, aspectY = 1f)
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
