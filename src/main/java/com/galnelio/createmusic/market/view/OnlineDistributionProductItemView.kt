/*
 * Card view for an online-distribution product: setData renders a PublishSuperProductModel's
 * prices, pass rate and detail rows, and keeps the model for later comparison. Each card observes
 * SelectOnlineDistributionProductEvent on LiveEventBus, bound to its context's lifecycle. When a
 * product is selected, every card checks whether it holds that product. The matching card is
 * highlighted with a pulse animation and the rest are reset.
 */
package com.galnelio.createmusic.market.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOnlineDistributionProductItemBinding
import com.galnelio.createmusic.market.event.SelectOnlineDistributionProductEvent
import com.galnelio.createmusic.market.model.PublishSuperProductModel
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class OnlineDistributionProductItemView(context: Context) : ConstraintLayout(context) {

    /**
     * Null until setData runs. While it is null, every incoming selection event marks this card
     * unselected.
     */
    var product : PublishSuperProductModel?= null
    var binding : ViewOnlineDistributionProductItemBinding

    init {
        val view = View.inflate(context, R.layout.view_online_distribution_product_item, this)
        binding = ViewOnlineDistributionProductItemBinding.bind(view)

        val itemView = this

        // The context must be a LifecycleOwner, because the cast throws ClassCastException for any
        // other context, such as an application context.
        LiveEventBus.get(SelectOnlineDistributionProductEvent::class.java)
            .observe(context as LifecycleOwner) { onProductSelected(itemView, it) }
    }
    fun setData(product : PublishSuperProductModel) {
        this.product = product

        binding.statusText.text = product.subTitle
        // priceText shows the pass rate, so a passRate of 85 reads 通过率85%. titleText shows the
        // discounted price.
        binding.priceText.text = "通过率${product.passRate}%"
        binding.titleText.text = "￥"+product.discountPrice

        // The struck-through original price appears only when it differs from the discount price.
        // Otherwise subtitleText keeps the visibility set in the layout.
        if (product.discountPrice != product.originalPrice) {

            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = "￥" + product.originalPrice

            binding.subtitleText.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        }

        // Rows are appended to infoLayout without clearing it, so each call adds to any rows left
        // from earlier calls.
        product.details.forEach {

            val linearLayout = LinearLayout(context)
            linearLayout.gravity = Gravity.CENTER_VERTICAL

            val textView = AppCompatTextView(context)
            textView.text = it.title+it.price+"元"
            textView.textSize = 14f
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff999999))

            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_check)
            // Bounds must be set here, because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are empty.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView.compoundDrawablePadding = UiUtil.dpToPx(6).toInt()
            textView.setCompoundDrawables(drawable, null, null, null)
            textView.gravity = Gravity.CENTER_VERTICAL

            linearLayout.addView(textView)

            if (it.purchased) {
                textView.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)

                val purchasedText = AppCompatTextView(context)
                purchasedText.text = "已购减免"
                purchasedText.textSize = 8f
                purchasedText.setTextColor(ContextCompat.getColor(context, R.color.color_FFF3D176))
                purchasedText.setBackgroundResource(R.drawable.bg_purchased_bomb)
                purchasedText.setPadding(UiUtil.dpToPx(2).toInt(), UiUtil.dpToPx(2).toInt(), UiUtil.dpToPx(2).toInt(), UiUtil.dpToPx(2).toInt())

                linearLayout.addView(purchasedText)

                // addView gives the child LinearLayout.LayoutParams, so the cast and the margin
                // only work after the view has been added.
                val textLayoutParams = purchasedText.layoutParams as LinearLayout.LayoutParams
                textLayoutParams.marginStart = UiUtil.dpToPx(5).toInt()

            }
            binding.infoLayout.addView(linearLayout)

            val layoutParams = linearLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = UiUtil.dpToPx(5).toInt()
        }

        // The initial state is applied without animation, so only selections driven by events make
        // the card pulse.
        updateSelectedState(product.isSelect, false)
    }
    fun updateSelectedState(select : Boolean, withAnimator : Boolean) {

        if (select) {

            if (withAnimator) {

                val animatorSet = AnimatorSet()
                val scaleXAnimator = ObjectAnimator.ofFloat(
                    binding.priceText,
                    "scaleX", 1.0f, 1.3f, 1f);
                val scaleYAnimator =
                    ObjectAnimator.ofFloat(binding.priceText, "scaleY", 1.0f, 1.3f, 1f);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(LinearInterpolator());
                animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                animatorSet.start();
            }
            binding.contentLayout.setBackgroundResource(R.drawable.bg_online_publish_select)
        }else{
            binding.contentLayout.setBackgroundResource(R.drawable.bg_unselect_product)
        }
    }

    companion object {

        fun onProductSelected(itemView: OnlineDistributionProductItemView, event: SelectOnlineDistributionProductEvent) {
            // Cards whose product id matches are highlighted and all others are reset. A matching
            // card pulses again even if it was already selected, and the model's isSelect flag is
            // not written here.
            itemView.updateSelectedState(itemView.product?.id == event.product.id, true)
        }
    }
}
