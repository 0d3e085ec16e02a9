/*
 * Buys the accompaniment product for a work or an AI song with coins. initViewModel loads the
 * user's balance and the product. When the product arrives, it fills the description and price and
 * then starts the work and/or suno lookups, and each lookup's observer fills the header. The buy
 * button and the coin-purchase event both go through buy, which needs the loaded product and uses
 * the work id ahead of the suno id. A successful purchase closes the screen, and the order list is
 * opened first unless the launcher asked to return to drafts.
 */
package com.galnelio.createmusic.work.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.utils.MarkedText
import com.galnelio.createmusic.createcenter.utils.MarkedTextTag
import com.galnelio.createmusic.createcenter.utils.buildColoredText
import com.galnelio.createmusic.databinding.ActivityGetAccompanyBinding
import com.galnelio.createmusic.order.activity.OrderListActivity
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.viewmodel.GetAccompanyViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 购买伴奏: buys the accompaniment extraction of a work (or of an AI song) with coins.
 */
class GetAccompanyActivity : BaseActivity<ActivityGetAccompanyBinding, GetAccompanyViewModel>() {
    // 作品Id
    var workId: String? = ""

    // suno Id
    var sunoId: String? = ""

    companion object {
        @JvmField
        var initialPosition = 0

        /**
         *
         * @param context
         * @param workId 作品Id
         * @param sunoId suno里面的id
         * @param returnToDraft 是否返回草稿箱，是的话需要加这个字段
         */
        @JvmStatic
        fun start(context: Context, workId: String?, sunoId: String?, returnToDraft: Boolean) {
            // returnToDraft is read only after a successful purchase; true skips opening the order
            // list.
            val intent = Intent(context, GetAccompanyActivity::class.java)
            intent.putExtra("key_work_id", workId)
            intent.putExtra("key_suno_id", sunoId)
            intent.putExtra("key_return_to_draft", returnToDraft)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<GetAccompanyViewModel> {
        return GetAccompanyViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityGetAccompanyBinding {
        return ActivityGetAccompanyBinding.inflate(inflater)
    }

    override fun initView() {
        // getStringExtra returns null for a missing key and replaces the "" defaults; every later
        // check treats null and empty alike.
        workId = intent.getStringExtra("key_work_id")
        sunoId = intent.getStringExtra("key_suno_id")
        binding.titleBar.setTitle("获取伴奏")
        binding.bottomView.setTextBuyName("立即获取")
        binding.bottomView.setOnClickBuyListener { buy() }
    }

    private fun buy() {
        // Does nothing until the product has loaded. With workId "" and sunoId "s1", it buys for
        // "s1" as "sunoWork"; with neither id set, no request is made.
        val product = viewModel.accompanyProductLiveData.value ?: return
        if (!workId.isNullOrEmpty()) {
            viewModel.buyProduct(this, product.id, workId.orEmpty(), "work")
        } else if (!sunoId.isNullOrEmpty()) {
            viewModel.buyProduct(this, product.id, sunoId.orEmpty(), "sunoWork")
        }
    }

    override fun initViewModel() {
        viewModel.userInfoLiveData.observe(this) { user ->
            binding.bottomView.setUserAccountData(user.userAccount)
        }

        // Each product emission requests the work and suno details again, so the header always
        // follows a product load.
        viewModel.accompanyProductLiveData.observe(this) { product ->
            // Text marked with tag T0 in the product description is drawn in the highlight colour.
            binding.descriptionText.text = MarkedText(product.QYSM.orEmpty())
                .buildColoredText(mapOf(MarkedTextTag.T0 to -9119594))
            binding.bottomView.setPrice(product.price)
            // The work and suno lookups are independent; both run when both ids are set.
            workId?.takeIf { it.isNotEmpty() }?.let { viewModel.getWorkInfo(it) }
            sunoId?.takeIf { it.isNotEmpty() }?.let { viewModel.getSunoWork(it) }
        }

        viewModel.workInfoLiveData.observe(this) { info ->
            val product = viewModel.accompanyProductLiveData.value
            val header = binding.headerView.binding
            // The 6 dp corner radius is converted to pixels for this screen's density.
            val radius = UiUtil.dpToPxWithContext(this, 6).toInt()
            GlideUtil.loadRoundedImage(this, info?.work?.cover, radius, header.coverImage)
            // The header title uses the lyric title when present and falls back to the work title;
            // missing names leave the credit lines with empty names.
            header.titleText.text = info?.lyric?.title ?: info?.work?.title
            header.textLyricUserName.text = "作词：${info?.lyric?.user?.nickName.orEmpty()}"
            header.textSongUserName.text = "作曲：${info?.song?.user?.nickName.orEmpty()}"
            header.textWorkUserName.text = "演唱：${info?.work?.user?.nickName.orEmpty()}"
            // Price is read from the current product and shows 0 when none is loaded; a price of
            // 30 reads "￥30音符".
            header.priceText.text = "￥${product?.price ?: 0}音符"
            header.nameText.text = product?.title
            header.subtitleText.text = product?.subTitle
        }

        // When both lookups complete, whichever emits last sets the cover, title and product
        // lines.
        viewModel.sunoWorkLiveData.observe(this) { music ->
            val product = viewModel.accompanyProductLiveData.value
            val header = binding.headerView.binding
            val radius = UiUtil.dpToPxWithContext(this, 6).toInt()
            GlideUtil.loadRoundedImage(this, music?.cover, radius, header.coverImage)
            header.titleText.text = music?.title
            // AI music has no separate lyric, song or singer credits
            header.textLyricUserName.visibility = View.GONE
            header.textSongUserName.visibility = View.GONE
            header.textWorkUserName.visibility = View.GONE
            header.priceText.text = "￥${product?.price ?: 0}音符"
            header.nameText.text = product?.title
            header.subtitleText.text = product?.subTitle
        }

        // On success, the toast shows and the screen closes; on failure, it stays open for another
        // try.
        viewModel.buyResultLiveData.observe(this) { success ->
            if (success) {
                CTMToast.showStyledToast("购买授权成功")
                // Callers that pass key_return_to_draft skip the order list.
                if (!intent.getBooleanExtra("key_return_to_draft", false)) {
                    OrderListActivity.start(this)
                }
                finish()
            } else {
                CTMToast.showOtherStyledToast("购买失败")
            }
        }

        // After coins are bought elsewhere, the balance is refreshed and the purchase retried.
        RxBus.getInstance().observeEvents(BuyProductSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The balance is refreshed and the purchase retried; the retry still returns early
                // when no product is loaded.
                viewModel.getUserInfo()
                buy()
            }.let { disposables.add(it) }

        // The same accompaniment product request is used whether the screen was opened for a work
        // or for a suno id.
        viewModel.getUserInfo()
        viewModel.getSunoAccompanyProduct()
    }
}
