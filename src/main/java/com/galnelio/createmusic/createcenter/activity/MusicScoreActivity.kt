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
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.android.schedulers.AndroidSchedulers

class MusicScoreActivity : BaseActivity<ActivityMusicProductionBinding, MusicProductionViewModel>() {
    var selectedProduct: MusicScoreProductModel? = null
    var aiMusicId: String? = ""
    var workId: String? = ""

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * aiMusicId and workId are passed through as nullable extras.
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
        // Both extras may be absent, in which case the fields become null rather than the empty
        // defaults.
        aiMusicId = intent.getStringExtra("key_ai_music_id")
        workId = intent.getStringExtra("key_work_id")
        // If no page has been selected yet, selectedProduct is null and a null productId is sent.
        mBinding.payBottomView.payButton.setOnClickListener {
            getViewModel().createMusicScore(
                aiMusicId,
                workId,
                selectedProduct?.productId,
                it
            )
        }
    }

    override fun initViewModel() {
        getViewModel().sunoWork.observe(this) { }
        getViewModel().getMusicScoreProductList()
        getViewModel().musicScoreProducts.observe(this) { list ->
            mBinding.viewPager.adapter = ProductPagerAdapter(this, list)
            // A new callback is registered each time the list is emitted; earlier callbacks stay
            // registered and still point at their own list.
            mBinding.viewPager.registerOnPageChangeCallback(
                MusicScoreActivityPageCallback(
                    this,
                    list
                )
            )
            // Each new product list rebuilds the tabs, so old tabs are cleared first to avoid
            // duplicates.
            mBinding.tabs.removeAllTabs()
            val mediator = TabLayoutMediator(mBinding.tabs, mBinding.viewPager) { tab, position ->
                tab.text = list.getOrNull(position)?.productTitle
            }
            mediator.attach()
        }
        getViewModel().wechatOrderResult.observe(this) {
            doWXOrderTask(it)
        }

        getViewModel().aliOrderResult.observe(this) {
            doAliOrderTask(it, this)
        }

        // Only a non-null failure value dismisses the progress dialog.
        getViewModel().orderFailed.observe(this) {
            it?.let {
                getMyDialog().dismiss()
            }
        }

        // A successful WeChat payment arrives through RxBus, not the view model, and closes this
        // screen; the subscription is added to mDisposable.
        val disposable = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                finish()
            }
        mDisposable.add(disposable)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMusicProductionBinding {
        return ActivityMusicProductionBinding.inflate(inflater)
    }
}
