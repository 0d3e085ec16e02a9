/*
 * Bottom bar showing a price and the user's coin balance. Tapping the balance text or the recharge
 * icon runs onBuyClick, which opens login when there is no session user and otherwise opens the
 * coin dialog at DEFAULT_PRICE. The buy button itself is exposed through getButtonBuy, so the
 * caller attaches its own action to it.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.databinding.ViewCommonCoinProductBottomBinding
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.pay.model.UserAccountModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.weight.CTMSubmitButton

class CommonCoinProductBottomView : ConstraintLayout {

    private val binding =
        ViewCommonCoinProductBottomBinding.bind(View.inflate(context, R.layout.view_common_coin_product_bottom, this))


    /**
     * Only the XML inflation constructor exists.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    companion object {
        const val DEFAULT_PRICE = 0
    }

    init {
        binding.mtvCoinNum.setOnClickListener {
            onBuyClick()
        }
        binding.ivRecharge.setOnClickListener {
            onBuyClick()
        }
    }

    fun onBuyClick() {
        var user = UserSessionManager.getInstance().user
        // Treats the session user as missing when ObjectUtils does not report it as non-empty.
        if (!ObjectUtils.isNotEmpty(user)) {
            LoginNewActivity.start(context)
        } else {
            // The cast requires the view's context to be a FragmentActivity, or the tap throws
            // ClassCastException.
            CoinDialogFragment.showWithPrice(
                (context as FragmentActivity).supportFragmentManager,
                DEFAULT_PRICE,
            )
        }
    }

    fun getButtonBuy(): CTMSubmitButton {
        return binding.textBuy
    }


    fun setPrice(price: Int) {
        // Example: a price of 30 shows as "30音符".
        binding.mtvNum.text = "${price}音符"
    }

    fun setUserAccountData(userAccount: UserAccountModel) {
        // Example: a coin balance of 120 shows as "余额:120音符".
        binding.mtvCoinNum.text = "余额:${userAccount.coin}音符"
    }


}
