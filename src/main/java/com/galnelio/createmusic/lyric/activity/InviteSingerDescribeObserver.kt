/*
 * Updates the invite-singer screen through a single callback whose behaviour is fixed by the
 * action code given at construction. Each branch casts the incoming value to the type that code
 * expects, then works on the activity's binding and view model. Codes 0 to 2 fill in the profile,
 * account and composition text. Codes 3 and 4 end a purchase attempt, either by navigating on
 * success or by offering coins. Code 5 and any other code react to purchase events by reloading
 * user info, and code 5 also retries the sing-product purchase.
 */
package com.galnelio.createmusic.lyric.activity

import android.view.View
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.lyric.model.InviteSingerModel
import com.galnelio.createmusic.lyric.model.SingProductModel
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.pay.model.UserAccountModel
import com.galnelio.createmusic.song.event.BuyCoinSuccessEvent
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.weight.CTMToast
import com.umeng.analytics.MobclickAgent

/**
 * Implements the function type so that one instance per action can be passed wherever an (Any?) ->
 * Unit observer is expected.
 */
class InviteSingerDescribeObserver(
    private val activity: InviteSingerDescribeActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                // The cast also smart-casts data for the rest of the branch, and a null or wrongly
                // typed value makes it throw.
                data as InviteSingerModel
                activity.apply {

                    mBinding.viewUserInfo.setUser(data.userInfo.user)
                    mBinding.layoutBaseInfo.setUser(data.userInfo.user)
                    mBinding.buySongInfoBar.setPrice(data.userInfo.user.singPrice)
                    mBinding.tvSignature.text = data.userInfo.user.signature
                    //历史最佳排名
                    if (data!!.userInfo.bestSingerRanking > 0){
                        mBinding.textBestSingerRanking.visibility = View.VISIBLE
                        mBinding.textBestSingerRanking.text = "歌手榜历史最佳名次：${data!!.userInfo.bestSingerRanking}"
                    }else{
                        mBinding.textBestSingerRanking.visibility = View.GONE
                    }
                    //粉丝
                    if (data.userInfo.fansNum > 0) {
                        mBinding.textFansNum.visibility = View.VISIBLE
                        mBinding.textFansNum.text = "粉丝数量：${data.userInfo.fansNum}人"
                    } else {
                        mBinding.textFansNum.visibility = View.GONE
                    }
                    //进行中
                    if (data.serviceInfo.creatingSingNum > 0) {
                        mBinding.textCreatingNum.visibility = View.VISIBLE
                        mBinding.textCreatingNum.text = "邀唱进行中：${data.serviceInfo.creatingSingNum}首"
                    } else {
                        mBinding.textCreatingNum.visibility = View.GONE
                    }
                    //完成邀唱
                    if (data.serviceInfo.completedSingNum > 0) {
                        mBinding.textCompletedNum.visibility = View.VISIBLE
                        mBinding.textCompletedNum.text = "完成邀唱：${data.serviceInfo.completedSingNum}首"
                    } else {
                        mBinding.textCompletedNum.visibility = View.GONE
                    }
                }
            }

            1 -> {
                data as UserInfo2Model
                activity.apply {

                    mBinding.buySongInfoBar.setUserAccountData(data.userAccount)
                }
            }

            2 -> {
                data as SingProductModel
                activity.apply {

                    mBinding.tvDataComposition.text = data.info1
                }
            }

            3 -> {
                data as UserAccountModel
                activity.apply {

                    MobclickAgent.onEvent(activity, "click_invite_singer_buy_success")
                    // The buy button's loading state is cleared before leaving for the main order
                    // screen.
                    mBinding.buySongInfoBar.getButtonBuy().hideLoading()
                    OpenMainActivityUtil.openMainOrder(activity)
                    CTMToast.showStyledToast("邀请成功")
                }
            }

            4 -> {
                // The Int payload is only checked by the cast and never read; the dialog uses the
                // singer's price instead.
                data as Int
                activity.apply {

                    mBinding.buySongInfoBar.getButtonBuy().hideLoading()
                    // If no singer data has loaded yet, no coin dialog appears, but the loading
                    // state has still been cleared.
                    viewModel.singers.value?.apply {
                        CoinDialogFragment.showWithPrice(
                            activity.supportFragmentManager,
                            this.userInfo.user.singPrice
                        )
                    }
                }
            }

            5 -> {
                data as BuyProductSuccessEvent
                activity.apply {

                    viewModel.apply {
                        // Reloads user info after a product purchase, then repeats the
                        // sing-product purchase with whatever song name is currently in the edit
                        // field.
                        getUserInfo()
                        val songName = mBinding.etSongName.editableText.toString()
                        buySingProduct(songName, userId, lyricId)
                    }
                }
            }

            else -> {
                // Any action outside 0–5 expects a BuyCoinSuccessEvent, and in that case only the
                // user info is reloaded.
                data as BuyCoinSuccessEvent
                activity.viewModel.apply {
                    getUserInfo()
                }
            }
        }
    }
}
