/*
 * Shows a bottom-anchored gift dialog with two tabbed pages, gifts and bag, in a ViewPager2, and
 * loads the rank list, user info and bag gifts through GiftDialogViewModel. Selection events
 * arrive on LiveEventBus and are handled by GiftEventObserver, which stores the chosen item in
 * selectedGift or selectedGiftBag and feeds it to giftAnimView. When the dialog is dismissed with
 * a giftAnimView count above zero, the count is sent for whichever selections are set. observeData
 * uses objectType and objectId, which are only filled when initView reads the arguments that
 * show() wrote.
 */
package com.galnelio.createmusic.gift.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.common.fragment.BaseDialogFragment
import com.galnelio.createmusic.databinding.FragmentGiftDialogBinding
import com.galnelio.createmusic.gift.event.SendGiftBagEvent
import com.galnelio.createmusic.gift.event.SendGiftEvent
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.galnelio.createmusic.gift.model.GiftModel
import com.galnelio.createmusic.gift.viewmodel.GiftDialogViewModel
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.afterLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

class GiftDialogFragment:
    BaseDialogFragment<FragmentGiftDialogBinding, GiftDialogViewModel>() {

    companion object {

        val tabNames = arrayOf("礼物", "背包")

        /**
         * Writes the three argument keys that initView and observeData read back, then shows the
         * dialog under a fixed tag.
         */
        fun show(fragmentManager: FragmentManager, objectType: String, objectId: String, userId: String) {
            GiftDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("key_object_type", objectType)
                    putString("key_object_id", objectId)
                    putString("key_user_id", userId)
                }
            }.show(fragmentManager, "GiftDialogFragment")
        }

    }

    /**
     * Page order is fixed: index 0 is the gift content page and index 1 is the bag page, matching
     * the order of tabNames.
     */
    private val fragments = arrayListOf<Fragment>()
    var objectType: String? = null
    var objectId: String? = null
    var firstLoad = true
    // 选择的礼物
    var selectedGift: GiftModel? = null
    /**
     * Gift and bag selections come from separate events and are not cleared here, so both can be
     * set at once and both are then sent on dismiss.
     */
    var selectedGiftBag: GiftBagModel? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentGiftDialogBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<GiftDialogViewModel> {
        return GiftDialogViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        objectId = arguments?.getString("key_object_id")
        objectType = arguments?.getString("key_object_type")
        // The multiplication runs before the integer division, so a 2401 px screen gives 4802 / 3
        // = 1600.
        val height = 2 * UiUtil.getScreenHeight(requireContext())/3
        viewBinding.maxHeightLayout.maxHeight = height
        // Each child page receives only the object type, not the object id or user id.
        fragments.add(GiftContentFragment().apply {
            arguments = Bundle().apply {
                putString("key_object_type", objectType)
            }
        })
        fragments.add(GiftBagFragment().apply {
            arguments = Bundle().apply {
                putString("key_object_type", objectType)
            }
        })
        // Returns the prebuilt instances from the list instead of creating new fragments, so the
        // pager shows exactly those two pages.
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }
        // Tab titles are looked up by page position, so tabNames must have at least as many
        // entries as fragments.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab: TabLayout.Tab?, position -> tab?.text = tabNames[position] }.attach()
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 1) {
                    viewBinding.viewPager.afterLayout {

                    }
                }
            }
        })
        // A tap on the parent layout closes the dialog, and the state-loss variant allows this
        // even after state has been saved.
        viewBinding.layoutParent.setOnClickListener { dismissAllowingStateLoss() }
        viewBinding.giftAnimView.setOnAnimHintListener {
        }
    }

    override fun observeData() {
        val userId: String? = arguments?.getString("key_user_id")
        viewModel.getGiftRankList(objectType, objectId)
        viewModel.giftRankList.observe(this) {
            // The rank list is passed on as an untyped list together with the object and user ids.
            viewBinding.giftUserListView.bindUsers(it as List<*>?, objectType, objectId, userId)
        }
        viewModel.getUserInfo()
        viewModel.userInfo.observe(this) {
            // Caches the latest user info on the view model so other callers can read it without
            // observing.
            viewModel.curUserInfo = it
        }
        viewModel.getBagGiftList()
        viewModel.bagGiftList.observe(this) {
        }
        // The second argument selects the branch in GiftEventObserver: 0 for gift-list events, 1
        // for bag events. Both subscriptions follow this fragment's lifecycle.
        LiveEventBus.get(SendGiftEvent::class.java).observe(this, GiftEventObserver<SendGiftEvent>(this, 0))
        LiveEventBus.get(SendGiftBagEvent::class.java).observe(this, GiftEventObserver<SendGiftBagEvent>(this, 1))
    }

    /**
     * Pins the window to the bottom at full width and full screen height with a transparent
     * background, leaving maxHeightLayout to set how tall the visible panel is.
     */
    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, so there is no window to
        // adjust.
        if (dialog == null) {
            return
        }
        dialog?.window?.let { window ->
            val params = window.attributes

            params.gravity = Gravity.BOTTOM

            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            val screenHeight = UiUtil.getScreenHeight(requireContext())
            params.height = screenHeight

            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        viewBinding.layoutParent.afterLayout {
        }
    }

    /**
     * The count comes from giftAnimView, so nothing is sent unless at least one gift was counted
     * there.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (viewBinding.giftAnimView.giftCount > 0) {
            selectedGift?.let {
                viewModel.buyGift2(objectType, objectId, it!!, viewBinding.giftAnimView.giftCount)
            }
            selectedGiftBag?.let {
                viewModel.sendBagGift2(objectType, objectId, it!!, viewBinding.giftAnimView.giftCount)
            }
        }
    }

}
