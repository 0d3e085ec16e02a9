/*
 * Turns bottom-bar clicks in the AI music screen into fragment results on the host fragment's
 * child fragment manager. The result key depends on the type of page the ViewPager currently
 * shows. Delete and ticket clicks each map the current page index through fragmentTypeAt to one of
 * five keys and send an empty Bundle. The ticket click first checks the user's ticket balance and
 * a free-work preference, and opens the recharge dialog instead when both deny. The create click
 * skips all checks and only opens the recharge dialog.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle

import com.galnelio.createmusic.createcenter.view.CreateAiMusicBottomView
import com.galnelio.createmusic.databinding.FragmentAiMusicBinding
import com.galnelio.createmusic.utils.CTMPreference

/**
 * AI音乐创作底部栏监听器
 * 
 * 职责：
 * 1. 处理底部栏按钮点击事件
 * 2. 根据当前Fragment类型发送相应的Result
 * 3. 处理ticket检查和充值弹窗
 */
class CreateAiMusicNewBottomListener(
    private val fragment: CreateAiMusicNewFragment
) : CreateAiMusicBottomView.CreateAiMusicBottomListener {

    override fun onDeleteClick() {
        // The cast needs the host's binding to be a FragmentAiMusicBinding at click time; a null
        // or different binding throws here.
        val binding = fragment.binding as FragmentAiMusicBinding
        val fragmentType = fragment.fragmentTypeAt(binding.viewPager.currentItem)
        
        when (fragmentType) {
            CreateAiMusicNewFragment.FragmentType.LYRIC -> {
                fragment.childFragmentManager.setFragmentResult("lyric_click_delete", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.INSPIRATION -> {
                fragment.childFragmentManager.setFragmentResult("inspiration_click_delete", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.INSTRUMENTAL -> {
                fragment.childFragmentManager.setFragmentResult("instrumental_click_delete", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.PICTURE -> {
                fragment.childFragmentManager.setFragmentResult("picture_click_delete", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.REMIX -> {
                fragment.childFragmentManager.setFragmentResult("remix_click_delete", Bundle())
            }
            else -> {
                // CHAT类型不需要底部栏
            }
        }
    }

    override fun onTicketClick() {
        // 检查用户账户状态
        val userInfo = fragment.viewModel.userInfo.value
        // With 0 tickets and the free flag unset (default false), the dialog opens and no create
        // result is sent. With 3 tickets, or with the flag true, the click goes on to send the
        // result. If userInfo or its account is not loaded yet, the left side compares null with 0
        // and is false, so the create result is sent.
        if (userInfo?.userAccount?.sunoTicket == 0 && !CTMPreference.getBoolean("key_is_free_ai_work", false)) {
            // 余额为零，显示充值弹窗
            AiMusicRechargeFragment.showDialog(fragment.childFragmentManager)
            return
        }
        
        val binding = fragment.binding as FragmentAiMusicBinding
        val fragmentType = fragment.fragmentTypeAt(binding.viewPager.currentItem)
        
        when (fragmentType) {
            CreateAiMusicNewFragment.FragmentType.LYRIC -> {
                fragment.childFragmentManager.setFragmentResult("lyric_click_create", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.INSPIRATION -> {
                fragment.childFragmentManager.setFragmentResult("inspiration_click_create", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.INSTRUMENTAL -> {
                fragment.childFragmentManager.setFragmentResult("instrumental_click_create", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.PICTURE -> {
                fragment.childFragmentManager.setFragmentResult("picture_click_create", Bundle())
            }
            CreateAiMusicNewFragment.FragmentType.REMIX -> {
                fragment.childFragmentManager.setFragmentResult("remix_click_create", Bundle())
            }
            else -> {
                // CHAT类型不需要底部栏
            }
        }
    }

    override fun onCreateClick() {
        // 直接显示充值弹窗
        AiMusicRechargeFragment.showDialog(fragment.childFragmentManager)
    }
}
