/*
 * Callback whose step is chosen by action, with the argument cast to the type that step expects.
 * Action 0 stores the work info and asks TuneFixViewModel for the accompaniment's products. Action
 * 1 fills the header and price views from the product. Any other action handles a pay-success
 * event and closes the activity.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.ActivityTuneFixBinding
import com.galnelio.createmusic.record.model.TuneFixProductModel
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.viewmodel.TuneFixViewModel

class TuneFixActivityCallback(private val activity: TuneFixNewActivity, private val action: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(action) {
            0 -> {
                // If the argument has the wrong type, this cast throws ClassCastException, as do
                // the other two casts.
                val info = p1 as WorkInfo2Model
                activity.workInfo = info
                val viewModel = activity.getViewModel() as TuneFixViewModel
                viewModel.getTuneFixProductByAccompanyId(info.song.accompany.id)
            }
            1 -> {
                val model = p1 as TuneFixProductModel
                val binding = activity.getBinding() as ActivityTuneFixBinding
                val headerView = binding.headerView
                // If action 0 has not set workInfo yet, the header is left unchanged, but the info
                // and price rows below are still filled.
                activity.workInfo?.let { info ->
                    headerView.apply {
                        textView1.text = info.lyric.title
                        textView2.text = "作词：${info.lyric.user.nickName}"
                        textView3.text = "作曲：${info.song.user.nickName}"
                        textView4.text = "演唱：${UserSessionManager.getInstance().getUserNickName()}"
                        // The same price appears in the header and in priceText, between the
                        // currency sign and unit.
                        textView7.text = "￥${model.price}元"
                        textView5.text = model.title
                        textView6.text = model.subTitle
                        GlideUtil.loadRoundedImage(
                            context,
                            info.work.cover,
                            UiUtil.dpToPxWithContext(context, 6).toInt(),
                            iconImage
                        )
                    }
                }
                binding.info1Text.text = model.info1
                binding.info2Text.text = model.info2
                binding.priceText.text = "￥${model.price}元"
            }
            else -> {
                val event = p1 as WXPaySuccessEvent
                // 成功执行的操作
                val workId = activity.workInfo?.id
                // The activity closes only once workInfo holds an id, so a success event that
                // arrives before action 0 has run leaves it open.
                if (workId != null) {
                    CTMPreference.putInt2("key_is_beginner", 0)
                    CTMToast.showStyledToast("创建修音订单成功, 去我的订单里面查看")
                    activity.finish()
                }
            }
        }
    }

}
