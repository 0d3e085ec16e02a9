package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityNfcAddressBinding
import com.galnelio.createmusic.utils.ext.onTextChanged
import com.galnelio.createmusic.weight.TitleBarView

class NfcAddressActivity:BaseActivity<ActivityNfcAddressBinding,BaseViewModel> (){

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        binding.editName.requestFocus()

        // The result is reset on every edit, so the latest text becomes the station value even if
        // the page is left without pressing the title bar button.
        binding.editName.onTextChanged {
            setResult(RESULT_OK,Intent().apply { putExtra(
                NavigationExtra.EXTRA_SUPERTONE_RESULT_TYPE, SupertoneResultData().apply {
                    // Marks the result so that only the station is shown.
                    setOnlyShowStation(true)
                })
                putExtra(NavigationExtra.EXTRA_SUPERTONE_STATION,it.toString())
            })
        }

        // The title bar button only closes the page; the result was already set while typing.
        binding.viewTitleBar.setRightTextClick("\u5b8c\u6210") {
            finish()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(2131558541, null, false)
        var id = 2131362182
        val editAddress = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
        if (editAddress != null) {
            id = 2131362193
            val editName = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
            if (editName != null) {
                id = 2131362194
                val editPhone = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                if (editPhone != null) {
                    id = 2131362767
                    // These layouts are only checked for presence and are not kept in the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = 2131362892
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                            id = 2131362902
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                                id = 2131364515
                                val viewTitleBar = ViewBindings.findChildViewById<TitleBarView>(view, id)
                                if (viewTitleBar != null) {
                                    return ActivityNfcAddressBinding(
                                        view as LinearLayout,
                                        editAddress,
                                        editName,
                                        editPhone,
                                        viewTitleBar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required view that was not found, so the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object
}
