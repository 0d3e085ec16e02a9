/*
 * Turns each emitted value into screen updates for one of three host fragments, chosen by kind.
 * Kind 0 builds the musician pager from a UserMusiciansModel, kind 1 refreshes the publish home
 * header from a PublishGrowthLoadState, and any other kind sends a
 * PublishProductViewModel.OrderState to the payment calls of publishHost(). The value arrives as
 * Any?, and each branch casts both it and host, so the kind a caller passes has to match the
 * fragment type and the value type.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentMusicianBinding
import com.galnelio.createmusic.market.activity.CaseDispatchListener
import com.galnelio.createmusic.market.model.PublishGrowthLoadState
import com.galnelio.createmusic.market.model.PublishGrowthOverviewModel
import com.galnelio.createmusic.market.model.UserMusiciansModel
import com.galnelio.createmusic.market.viewmodel.PublishProductViewModel
import com.google.android.material.tabs.TabLayoutMediator

// kind 0: MusicianFragment, kind 1: PublishHomeFragment, otherwise PublishProductFragment
class FragmentDataObserver(
    val host: BaseFragment<*>,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The model may be null; each page then gets a null entry under its argument key
                // rather than being skipped.
                val data = p1 as UserMusiciansModel?
                host as MusicianFragment
                // Clearing first means a repeated emission rebuilds the same three pages instead
                // of adding three more.
                host.fragments.clear()
                host.fragments.add(MusicianDouyinFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("key_user_musician", data?.douyin)
                    }
                })
                host.fragments.add(MusicianQqFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("key_user_musician", data?.tencent)
                    }
                })
                // Only this third page gets a second argument, the netcaseAI entry, besides the
                // shared key.
                host.fragments.add(MusicianWangyiFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("key_user_musician", data?.netcase)
                        putSerializable(
                            "key_user_musician_ai",
                            data?.netcaseAI
                        )
                    }
                })
                val binding = host.binding as FragmentMusicianBinding
                // A new adapter is set after the list is refilled so the pager reads the rebuilt
                // fragments.
                binding.vpMusician.adapter = MusicianPagerAdapter(host)
                TabLayoutMediator(binding.tabLayout, binding.vpMusician, CaseDispatchListener(4)).attach()
            }

            // Loading is ignored, so the header keeps whatever it last showed.
            1 -> {
                val data = p1 as PublishGrowthLoadState<*>
                host as PublishHomeFragment
                when (data) {
                    is PublishGrowthLoadState.Loading -> {}
                    is PublishGrowthLoadState.Success -> {
                        val adapter = host.headerAdapter
                        adapter.growthOverview = data.data as PublishGrowthOverviewModel
                        // Only position 0 is refreshed, the header row that reads growthOverview.
                        adapter.notifyItemChanged(0)
                    }

                    is PublishGrowthLoadState.Error -> {
                        // On error the header falls back to the data carried with the error; with
                        // none, the header is left unchanged.
                        val previousData = data.previousData as PublishGrowthOverviewModel?
                        if (previousData != null) {
                            val adapter = host.headerAdapter
                            adapter.growthOverview = previousData
                            adapter.notifyItemChanged(0)
                        }
                    }
                }
            }

            else -> {
                val data = p1 as PublishProductViewModel.OrderState
                host as PublishProductFragment
                when (data) {
                    is PublishProductViewModel.OrderState.Loading -> {}
                    is PublishProductViewModel.OrderState.Wechat -> {
                        // publishHost() may return null, in which case the safe call makes this
                        // and the branches below do nothing.
                        host.publishHost()?.startWechatPay(data.order)
                    }

                    is PublishProductViewModel.OrderState.Ali -> {
                        host.publishHost()?.startAliPay(data.order)
                    }

                    is PublishProductViewModel.OrderState.Error -> {
                        host.publishHost()?.showPayError(data.message)
                    }
                }
            }
        }
    }
}
