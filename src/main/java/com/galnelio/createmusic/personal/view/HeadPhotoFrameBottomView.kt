/*
 * A bottom bar view that inflates its layout into itself and shows the account balance and a
 * price, each followed by the 音符 unit. It exposes its buy text view so callers can attach their
 * own purchase handling.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewHeadPhotoFrameBottomBinding
import com.galnelio.createmusic.pay.model.UserAccountModel
import com.galnelio.createmusic.personal.dialog.PersonalClickListener

class HeadPhotoFrameBottomView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    companion object{
        const val DEFAULT_VALUE = 0
    }
    /**
     * View.inflate with this as the parent already attaches the layout, so bind only wraps the
     * tree that was inflated.
     */
    private val binding =  ViewHeadPhotoFrameBottomBinding.bind(View.inflate(context, R.layout.view_head_photo_frame_bottom, this))

    init {
        // Balance taps go to PersonalClickListener, built with this view and code 1.
        binding.textBalance.setOnClickListener(PersonalClickListener(this@HeadPhotoFrameBottomView,1))
    }

    fun setUserAccount(userAccount: UserAccountModel) {
        binding.textBalance.text="余额:"+userAccount.coin+"音符"
    }
    fun getTextBuyView() = binding.textBuy

    /**
     * For example, a price of 30 is shown as 30音符.
     */
    fun setPrice(price: Int) {
        binding.textPrice.text=price.toString()+"音符"
    }

}
