/*
 * Builds the market screen: a top placeholder matched to the status bar height, a horizontal list
 * of invite-singer entries fed by MarketViewModel, and an optional personal-accompany section.
 * Each section starts a load on the view model and then observes the result. The accompany section
 * is shown and observed only when a stored preference flag is set. A purchase-finished bus event
 * reloads accompanies. Tapping the invite area opens InviteSingerActivity, or opens login first
 * for guests.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentMarketBinding
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.InviteSingerActivity
import com.galnelio.createmusic.market.adapter.MarketInviteSingerAdapter
import com.galnelio.createmusic.market.viewmodel.MarketViewModel
import com.galnelio.createmusic.song.event.BuyPersonalAccompanyFinishEvent
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.StatusBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class MarketFragment : BaseFragment<FragmentMarketBinding, MarketViewModel>() {

    private val inviteSingerAdapter = MarketInviteSingerAdapter()

    override fun initView(view: View) {
        super.initView(view)
        // Matching the status bar height lets the content below start under the status bar area.
        viewBinding.placeholder.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        // Registering the header as an observer lets it react to this fragment's lifecycle changes
        // by itself.
        lifecycle.addObserver(viewBinding.viewHeader)

        initRecyclerView()
    }

    override fun initViewModel() {
        super.initViewModel()
        // The load starts before the observer is attached; a LiveData-style observe still hands
        // over the latest value once the observer is active.
        viewModel.loadInviteSingers()
        viewModel.inviteSingers.observe(this) {
            inviteSingerAdapter.replaceData(it)
        }

        // The flag is read only here, so a later change takes effect only when this setup runs
        // again; when it is false, the accompanies observer is never attached.
        if(CTMPreference.getBoolean("isShowPersonalAccompany", false)) {
            viewBinding.viewPersonalAccompany.visibility = View.VISIBLE
            viewModel.loadAccompanies()
            viewModel.accompanies.observe(this) {
                // The non-null assertion throws if accompanies ever emits null.
                viewBinding.viewPersonalAccompany.setData(it!!)
            }
        }else{
            viewBinding.viewPersonalAccompany.visibility = View.GONE
        }

        // This subscription is made whether or not the flag is set, so a finished purchase always
        // triggers a reload.
        LiveEventBus.get(BuyPersonalAccompanyFinishEvent::class.java).observe(this) {
            onBuyPersonalAccompanyFinished(it)
        }
    }

    override fun initListener(view: View) {
        super.initListener(view)
        viewBinding.linearLayout.setOnClickListener {
            onInviteSingerClick(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMarketBinding {
        return FragmentMarketBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<MarketViewModel> {
        return MarketViewModel::class.java
    }

    /**
     * Horizontal and not reversed, so the first invite singer sits at the left edge.
     */
    fun initRecyclerView() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recyclerView.adapter = inviteSingerAdapter
    }

    /**
     * The event's contents are ignored; any finished purchase refreshes the whole accompany list.
     */
    private fun onBuyPersonalAccompanyFinished(event: BuyPersonalAccompanyFinishEvent) {
        viewModel.loadAccompanies()
    }

    private fun onInviteSingerClick(view: View) {
        // Guests are sent to login and are not forwarded afterwards, so they must tap again once
        // logged in.
        if (!UserSessionManager.getInstance().isLogin()) {
            LoginNewActivity.start(requireContext())
            return
        }
        startActivity(android.content.Intent(requireContext(), InviteSingerActivity::class.java))
    }

}
