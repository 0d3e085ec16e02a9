package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityNfcAddressBinding

/**
 * Shipping address form of the NFC product: name, phone and address are returned to the opener
 * as "key_name" / "key_phone" / "key_address" when "完成" is tapped with every field filled
 * (ActionClickListener ITEM_CLICK_SAVE3).
 */
class NfcAddressActivity : BaseActivity<ActivityNfcAddressBinding, BaseViewModel>() {

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater): ActivityNfcAddressBinding =
        ActivityNfcAddressBinding.inflate(inflater)

    override fun initData() {
        binding.viewTitleBar.setTitle("收货地址")
        // Earlier values come back in when the form is reopened with them.
        binding.nameEditText.setText(intent.getStringExtra("key_name").orEmpty())
        binding.phoneEditText.setText(intent.getStringExtra("key_phone").orEmpty())
        binding.addressEditText.setText(intent.getStringExtra("key_address").orEmpty())
        binding.viewTitleBar.setRightText("完成", ActionClickListener(this, ActionClickListener.ITEM_CLICK_SAVE3))
        // The first field gets focus and the keyboard once laid out.
        binding.editName.requestFocus()
        binding.editName.post { com.galnelio.createmusic.utils.UiUtil.showSoftInput(binding.editName, this) }
    }

    companion object {}
}
