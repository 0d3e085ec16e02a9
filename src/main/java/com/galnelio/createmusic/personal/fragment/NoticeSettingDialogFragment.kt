/*
 * Shows a bottom sheet for choosing one of four notice options, each drawn as a row with a check
 * mark. initView reads the current option from the arguments and marks it through
 * updateSelectedOption. It then gives each row a NoticeSettingClickListener whose code follows row
 * order. updateSelectedOption is public, so the mark can also be moved after the view is built.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.FragmentNoticeSettingBinding

class NoticeSettingDialogFragment : BaseBottomDialogFragment<FragmentNoticeSettingBinding, BaseViewModel>() {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNoticeSettingBinding {
            // The container is not passed as the parent, so the root's layout params are not
            // resolved against it. The view is returned unattached.
            return FragmentNoticeSettingBinding.inflate(inflater, null, false)
    }

    override fun getViewModelClass() = BaseViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)
        // Bundle.getInt returns 0 for a missing key, so any arguments bundle marks at least the
        // first option by default. Only a null bundle skips both the initial mark and all four
        // click listeners.
        arguments?.getInt("key_value")?.let {
            updateSelectedOption(it)
            // Codes 0 to 3 follow the same order as the options in updateSelectedOption.
            viewBinding.layoutAll.setOnClickListener(NoticeSettingClickListener(this, 0))
            viewBinding.layoutFollow.setOnClickListener(NoticeSettingClickListener(this, 1))
            viewBinding.layoutFriend.setOnClickListener(NoticeSettingClickListener(this, 2))
            viewBinding.layoutNoHave.setOnClickListener(NoticeSettingClickListener(this, 3))
        }
    }

    // Shows the check mark of the selected option: 0 all, 1 followed, 2 friends, 3 nobody
    fun updateSelectedOption(option: Int) {
        // Each branch shows exactly one of the four check images and hides the other three; for
        // example, 2 shows only imgFriendSelect. Any value outside 0 to 3 matches no branch and
        // leaves the current marks unchanged.
        when(option) {
            0 -> {
                viewBinding.imgAllSelect.visibility = View.VISIBLE
                viewBinding.imgFollowSelect.visibility = View.GONE
                viewBinding.imgFriendSelect.visibility = View.GONE
                viewBinding.imgNoHave.visibility = View.GONE
            }
            1 -> {
                viewBinding.imgAllSelect.visibility = View.GONE
                viewBinding.imgFollowSelect.visibility = View.VISIBLE
                viewBinding.imgFriendSelect.visibility = View.GONE
                viewBinding.imgNoHave.visibility = View.GONE
            }
            2 -> {
                viewBinding.imgAllSelect.visibility = View.GONE
                viewBinding.imgFollowSelect.visibility = View.GONE
                viewBinding.imgFriendSelect.visibility = View.VISIBLE
                viewBinding.imgNoHave.visibility = View.GONE
            }
            3 -> {
                viewBinding.imgAllSelect.visibility = View.GONE
                viewBinding.imgFollowSelect.visibility = View.GONE
                viewBinding.imgFriendSelect.visibility = View.GONE
                viewBinding.imgNoHave.visibility = View.VISIBLE
            }
        }
    }

    companion object
}
