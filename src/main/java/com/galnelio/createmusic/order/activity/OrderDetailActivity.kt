/*
 * Shows a single order, loaded by the id passed in the launching intent, and keeps the content and
 * bottom bar hidden until the first detail arrives. The order is reloaded in three cases: a WeChat
 * pay success event on RxBus, a refresh result from the publish-more dialog, or a resume after
 * that dialog reported that a payment started. The payment-started flag is saved with the instance
 * state, so it survives recreation. Error messages from the view model are shown as toasts.
 */
package com.galnelio.createmusic.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityOrderDetailBinding
import com.galnelio.createmusic.order.dialog.OrderPublishMoreDialogFragment
import com.galnelio.createmusic.order.viewmodel.OrderDetailViewModel
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>() {

    private val viewModel: OrderDetailViewModel by viewModels()
    /**
     * A missing extra becomes an empty string, which is passed to loadOrderDetail unchanged.
     */
    private val orderId by lazy { intent.getStringExtra("key_order_id").orEmpty() }

    // Set once a payment was started from the publish dialog; the order is reloaded on the next resume.
    var refreshAfterPayment = false

    override fun createBinding(): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(LayoutInflater.from(this))
    }

    override fun onInitListener() {
        // Events are moved to the main thread because refreshOrder touches the fragment manager
        // and the view model.
        disposables.add(RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshOrder() })
        viewModel.loadOrderDetail(orderId)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Restoring the flag lets a payment started before recreation still trigger the reload in
        // onResume.
        refreshAfterPayment = savedInstanceState?.getBoolean(KEY_REFRESH_AFTER_PAYMENT, false) ?: false
        // Both stay hidden until the orderDetail observer first fires.
        binding.layoutContent.visibility = View.GONE
        binding.layoutBottom.visibility = View.GONE
        // With this activity as lifecycle owner, results are delivered only while it is at least
        // started.
        supportFragmentManager.setFragmentResultListener(
            ORDER_PUBLISH_MORE_REFRESH_REQUEST_KEY,
            this,
        ) { _, _ ->
            refreshOrder()
        }
        // This only sets the flag, so the reload waits until the activity is resumed again.
        supportFragmentManager.setFragmentResultListener(
            ORDER_PUBLISH_MORE_PAYMENT_STARTED_REQUEST_KEY,
            this,
        ) { _, _ ->
            refreshAfterPayment = true
        }
    }

    override fun onInitView() {
        viewModel.orderDetail.observe(this) { detail ->
            binding.layoutContent.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.VISIBLE
            OrderDetailUpdater(this, 1).invoke(detail)
        }
        viewModel.errorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                ToastUtils.show(message)
            }
        }
    }

    /**
     * Clearing the flag first stops onResume from reloading a second time. The dialog is closed
     * allowing state loss, because this can also run from an RxBus event after state was saved.
     */
    fun refreshOrder() {
        refreshAfterPayment = false
        (supportFragmentManager.findFragmentByTag(ORDER_PUBLISH_MORE_DIALOG_TAG) as? OrderPublishMoreDialogFragment)
            ?.dismissAllowingStateLoss()
        viewModel.loadOrderDetail(orderId)
    }

    override fun onResume() {
        super.onResume()
        if (refreshAfterPayment) {
            refreshOrder()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_REFRESH_AFTER_PAYMENT, refreshAfterPayment)
        super.onSaveInstanceState(outState)
    }

    companion object {

        private const val KEY_REFRESH_AFTER_PAYMENT = "key_refresh_after_payment"
        private const val ORDER_PUBLISH_MORE_REFRESH_REQUEST_KEY = "order_publish_more_refresh"
        private const val ORDER_PUBLISH_MORE_PAYMENT_STARTED_REQUEST_KEY = "order_publish_more_payment_started"
        private const val ORDER_PUBLISH_MORE_DIALOG_TAG = "order_publish_more"
        const val DEFAULT_TYPE = 0

        fun start(context: Context, orderId: String) {
            Intent(context, OrderDetailActivity::class.java).apply {
                putExtra("key_order_id", orderId)
                context.startActivity(this)
            }
        }
    }

}
