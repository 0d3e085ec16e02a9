/*
 * Shows the user's bag gifts from the shared GiftDialogViewModel in a grid, and routes the send
 * button's click through ActivityCallbackFunction with kind 10.
 */
package com.galnelio.createmusic.gift.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentGiftBagBinding
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.galnelio.createmusic.gift.viewmodel.GiftDialogViewModel
import listener.ActivityCallbackFunction

/**
 * The "背包" page of the gift dialog: the user's bag gifts in a grid; sending the selected one
 * posts SendGiftBagEvent (ActivityCallbackFunction kind 10), which the dialog combines and sends
 * when it closes.
 */
class GiftBagFragment : BaseFragment<FragmentGiftBagBinding, GiftDialogViewModel>() {

    override fun getViewModelClass(): Class<GiftDialogViewModel> {
        return GiftDialogViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without the container, so the binding root is not attached to it here.
        return FragmentGiftBagBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        viewBinding.bottomView.getButtonSendGift().setOnClickListener(ActivityCallbackFunction(this, 10))
    }

    override fun loadData() {
        viewModel.getBagGiftList()
        // LiveData gives a new observer its latest value, so observing after the request still
        // gets the result; a null list is skipped and the grid keeps its data.
        viewModel.bagGiftList.observe(this) {
            @Suppress("UNCHECKED_CAST")
            (it as List<GiftBagModel>?)?.let { list -> viewBinding.giftListView.setData(list) }
        }
    }
}
