/*
 * Feeds GetAccompanyActivity's data into its header, description and bottom purchase bar, selected
 * by kind. Kind 1 receives the accompaniment product and then starts the work or Suno-work lookup,
 * whose result arrives as kind 2 or kind 3. The header branches read the product back from
 * accompanyProductLiveData, so they expect the product to be posted first. Kinds 4 and above
 * handle a completed purchase and the buy-success event, which starts another purchase.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel
import com.galnelio.createmusic.createcenter.utils.buildColoredText
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.work.viewmodel.SunoWorkCallback
import com.galnelio.createmusic.work.viewmodel.UserInfoCallback
import com.galnelio.createmusic.work.viewmodel.WorkInfoCallback

class GetAccompanyCallback(
    val activity: GetAccompanyActivity,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        val it = arg
        when (kind) {
            0 -> {
                val user = it as UserInfo2Model
                GetAccompanyActivity.initialPosition
                // Only the account part of the user info reaches the bottom bar.
                activity.binding.bottomView.setUserAccountData(user.userAccount)
            }
            1 -> {
                val product = it as AiMusicAccompanyProductModel
                GetAccompanyActivity.initialPosition
                val descriptionText = activity.binding.descriptionText
                val store = com.galnelio.createmusic.createcenter.utils.MarkedText(product.QYSM)
                // Text tagged T0 in the MarkedText built from QYSM is drawn in the mapped color.
                // Text with other tags gets no entry from this map.
                val colorMap = kotlin.collections.mapOf(com.galnelio.createmusic.createcenter.utils.MarkedTextTag.T0 to -9119594)
                descriptionText.setText(buildColoredText(store, colorMap))
                activity.binding.bottomView.setPrice(product.price)
                // These checks test only for null. When both ids are set, both lookups run, unlike
                // the purchase paths, which pick one. An empty but non-null id is still sent to
                // the API.
                activity.workId?.let {
                    val viewModel = activity.viewModel
                    com.galnelio.createmusic.network.ApiUtil.getWorkApi().getWorkInfo2(it)
                        .observe(viewModel.owner, com.galnelio.createmusic.network.api.BaseObserver(WorkInfoCallback(viewModel)))
                }
                activity.sunoId?.let {
                    val viewModel = activity.viewModel
                    com.galnelio.createmusic.network.ApiUtil.getSunoApi().getSunoWork(it)
                        .observe(viewModel.owner, com.galnelio.createmusic.network.api.BaseObserver(SunoWorkCallback(viewModel)))
                }
            }
            2 -> {
                val workInfo2Model = it as WorkInfo2Model?
                GetAccompanyActivity.initialPosition
                val value = activity.viewModel.accompanyProductLiveData.value
                // If the product LiveData is still empty, price, title and subtitle are null. The
                // price template then shows the literal text null between the currency sign and
                // the unit.
                val price = value?.price
                val title = value?.title
                val subTitle = value?.subTitle
                val headerView = activity.binding.headerView
                val context = headerView.context
                val cover = workInfo2Model?.work?.cover
                // The corner radius is 6 dp converted to pixels, so a display density of 3 gives
                // 18 px.
                val radius = com.galnelio.createmusic.utils.UiUtil.dpToPxWithContext(headerView.context, 6).toInt()
                GlideUtil.loadRoundedImage(context, cover, radius, headerView.binding.coverImage)
                headerView.binding.titleText.setText(workInfo2Model?.lyric?.title)
                // With a null model or a missing nested field, each credit line shows null after
                // its label.
                headerView.binding.textLyricUserName.setText("作词：${workInfo2Model?.lyric?.user?.nickName}")
                headerView.binding.textSongUserName.setText("作曲：${workInfo2Model?.song?.user?.nickName}")
                headerView.binding.textWorkUserName.setText("演唱：${workInfo2Model?.work?.user?.nickName}")
                headerView.binding.priceText.setText("￥${price}音符")
                headerView.binding.nameText.setText(title)
                headerView.binding.subtitleText.setText(subTitle)
            }
            3 -> {
                val aiMusicModel = it as com.galnelio.createmusic.createcenter.model.AiMusicModel?
                GetAccompanyActivity.initialPosition
                val value = activity.viewModel.accompanyProductLiveData.value
                val price = value?.price
                val title = value?.title
                val subTitle = value?.subTitle
                val headerView = activity.binding.headerView
                val context = headerView.context
                val cover = aiMusicModel?.cover
                val radius = com.galnelio.createmusic.utils.UiUtil.dpToPxWithContext(headerView.context, 6).toInt()
                GlideUtil.loadRoundedImage(context, cover, radius, headerView.binding.coverImage)
                headerView.binding.titleText.text = aiMusicModel?.title
                // AI music has no separate lyric, song or singer credits
                gone(headerView.binding.textLyricUserName)
                gone(headerView.binding.textSongUserName)
                gone(headerView.binding.textWorkUserName)
                headerView.binding.priceText.setText("￥${price}音符")
                headerView.binding.nameText.setText(title)
                headerView.binding.subtitleText.setText(subTitle)
            }
            4 -> {
                val success = it as Boolean
                GetAccompanyActivity.initialPosition
                com.galnelio.createmusic.weight.CTMToast.showStyledToast("购买授权成功")
                // When the intent sets key_return_to_draft to true, the order list is skipped and
                // the screen only closes. Without the extra, the default false opens the order
                // list first.
                if (!activity.intent.getBooleanExtra("key_return_to_draft", false)) {
                    com.galnelio.createmusic.order.activity.OrderListActivity.start(activity)
                }
                activity.finish()
            }
            else -> {
                val event = it as com.galnelio.createmusic.song.event.BuyProductSuccessEvent
                GetAccompanyActivity.initialPosition
                val viewModel = activity.viewModel
                // The current user info is fetched again so that the bottom bar's account data can
                // be updated through UserInfoCallback.
                com.galnelio.createmusic.common.fragment.CommonUtils.getCurrentUserInfo(com.galnelio.createmusic.network.ApiUtil.getUserApi())
                    .observe(viewModel.owner, com.galnelio.createmusic.network.api.BaseObserver(UserInfoCallback(viewModel)))
                val model = activity.viewModel.accompanyProductLiveData.value
                if (model != null) {
                    // This uses the same rule as onBuyClick: a non-empty workId buys as "work",
                    // otherwise a non-empty sunoId buys as "sunoWork", and with neither there is
                    // no purchase.
                    if (!activity.workId.isNullOrEmpty()) {
                        activity.viewModel.buyProduct(activity, model.id, activity.workId.orEmpty(), "work")
                    } else if (!activity.sunoId.isNullOrEmpty()) {
                        activity.viewModel.buyProduct(activity, model.id, activity.sunoId.orEmpty(), "sunoWork")
                    }
                }
            }
        }
    }
}
