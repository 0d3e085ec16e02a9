/*
 * Shows a promote product for one object and buys it. start puts the object id and type into the
 * Intent. initView connects the pay button and the PromoteViewModel LiveData streams to
 * PromoteCallback handlers, one selector per stream. A WeChat pay success that arrives on RxBus is
 * moved to the main thread and handled by the same callback class. The product request goes out
 * last, after every observer is attached.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityPromoteBinding
import com.galnelio.createmusic.personal.viewmodel.PromoteViewModel
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 作品推广: shows the promote product for the object (work or AI song) named by the extras
 * "key_object_id" / "key_object_type", and buys it through WeChat or Alipay.
 */
class PromoteActivity : BaseActivity<ActivityPromoteBinding, BaseViewModel>() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmField
        val promoteFlag = 0

        /**
         * Null ids are put into the Intent as they are, so the extras exist but hold null.
         */
        @JvmStatic
        fun start(context: Context, objectId: String?, objectType: String?) {
            val intent = Intent(context, PromoteActivity::class.java)
            intent.putExtra("key_object_id", objectId)
            intent.putExtra("key_object_type", objectType)
            context.startActivity(intent)
        }
    }

    @JvmField
    val objectId: Lazy<Any?> = lazy(PromoteActivityCallback(this, 1))

    @JvmField
    val objectType: Lazy<Any?> = lazy(PromoteActivityCallback(this, 2))

    /**
     * Activity-scoped through viewModels and separate from the BaseViewModel that the base class
     * builds from getViewModelClass. All promote data goes through this instance.
     */
    val promoteViewModel by viewModels<PromoteViewModel>()

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityPromoteBinding =
        ActivityPromoteBinding.inflate(inflater)

    override fun initView() {
        // Each click builds a fresh PromoteActivityCallback with selector 0.
        binding.payBottomView.payButton.setOnClickListener { PromoteActivityCallback(this, 0).invoke() }
        promoteViewModel.promoteProduct.observe(this, PromoteCallback(this, 0)::invoke)
        promoteViewModel.wechatOrderResult.observe(this, PromoteCallback(this, 1)::invoke)
        promoteViewModel.aliOrderResult.observe(this, PromoteCallback(this, 2)::invoke)
        // A failed order only ends the button's loading state; nothing else is shown from here.
        promoteViewModel.orderFailed.observe(this) { binding.payBottomView.payButton.stopLoading() }
        // Kept in disposables with the activity's other subscriptions. observeOn moves the event
        // to the main thread before PromoteCallback can touch views.
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { PromoteCallback(this, 3).invoke(it) }
        )
        // Requested only after all the observers above are in place.
        promoteViewModel.getPromoteProduct()
    }
}
