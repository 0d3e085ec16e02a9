/*
 * Lets the user choose a music-score product and pay for it. The launch extras carry an AI music
 * id and a work id. The pay button sends these to the view model together with the selected
 * product's id. Each view-model result and the WeChat pay-success event go to
 * MusicScoreActivityHandler with a numeric case code. selectedProduct is set by the page callback
 * and read only when the button is clicked.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel
import com.galnelio.createmusic.createcenter.viewmodel.MusicProductionViewModel
import com.galnelio.createmusic.databinding.ActivityMusicProductionBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers

class MusicScoreActivity : BaseActivity<ActivityMusicProductionBinding, MusicProductionViewModel>() {
    /**
     * Stays null until a pager page is selected, so an early click sends a null product id.
     */
    var selectedProduct: MusicScoreProductModel? = null
    var aiMusicId: String? = ""
    var workId: String? = ""

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The extra keys must match the ones initData reads back.
         */
        fun start(context: Context, aiMusicId: String?, workId: String?) {
            val intent = Intent(context, MusicScoreActivity::class.java)
            intent.putExtra("key_ai_music_id", aiMusicId)
            intent.putExtra("key_work_id", workId)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass() = MusicProductionViewModel::class.java

    override fun initData() {
        // getStringExtra returns null when an extra is missing, which replaces the empty defaults.
        aiMusicId = intent.getStringExtra("key_ai_music_id")
        workId = intent.getStringExtra("key_work_id")
        // The ids are read inside the click, so the product selected at that moment is sent,
        // together with the clicked view.
        binding.payBottomView.payButton.setOnClickListener {
            getViewModel().createMusicScore(
                aiMusicId,
                workId,
                selectedProduct?.productId,
                it
            )
        }
    }

    override fun initViewModel() {
        getViewModel().getMusicScoreProductList()
        // Products → pages and tabs (0); WeChat order (1), Ali order (2) and a failed order (3)
        // drive the payment; WeChat payment success opens the order list (4).
        val productsHandler = MusicScoreActivityHandler(this, 0)
        getViewModel().musicScoreProducts.observe(this) { list ->
            productsHandler.invoke(list.orEmpty())
        }
        getViewModel().wechatOrderResult.observe(this) { MusicScoreActivityHandler(this, 1).invoke(it) }
        getViewModel().aliOrderResult.observe(this) { MusicScoreActivityHandler(this, 2).invoke(it) }
        // Null failure values are dropped without calling the handler.
        getViewModel().orderFailed.observe(this) { it?.let { MusicScoreActivityHandler(this, 3).invoke(it) } }
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    MusicScoreActivityHandler(this, 4).invoke(it)
                    // The screen closes only after the handler has processed the event.
                    finish()
                }
        )
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMusicProductionBinding {
        return ActivityMusicProductionBinding.inflate(inflater)
    }
}
