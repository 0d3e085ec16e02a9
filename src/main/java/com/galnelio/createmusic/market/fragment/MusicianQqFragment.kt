package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.FragmentMusicianItemBinding
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent
import com.galnelio.createmusic.market.viewmodel.MusicianViewModel
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class MusicianQqFragment : BaseFragment<FragmentMusicianItemBinding>() {

    private val viewModelLazy = viewModels<MusicianViewModel>()

    /**
     * Resolves to null when the host activity is not a MarketActivity or it has no
     * userMusicianModel; the lazy fixes that result at first read.
     */
    private val userModelLazy = lazy { (requireActivity() as? MarketActivity)?.userMusicianModel }

    var pendingWorkId: Int? = null

    override fun onInitView() {
        // Loads are started before the observers attach; LiveData still delivers the latest value
        // once observed.
        viewModel.loadTextContent()
        viewModel.getLicensee()
        viewModel.textContent.observe(this@MusicianQqFragment, ::onLoadTextSuccess)
        viewModel.licensee.observe(this@MusicianQqFragment, ::onLicenseeResult)
        viewModel.musicianProduct.observe(this@MusicianQqFragment, ::onLoadPackageSuccess)
        viewModel.wechatOrderResult.observe(this, ::wechatPayOrderSuccess)
        viewModel.aliOrderResult.observe(this, ::aliPayOrderSuccess)
        viewModel.orderFailed.observe(this, ::onOrderFailed)

        // Each selection replaces the shown cover and name and overwrites pendingWorkId, so only
        // the latest chosen work is kept; null events are ignored.
        LiveEventBus.get(SelectMusicianWorkEvent::class.java).observe(this, Observer { event ->
            val workEvent = event ?: return@Observer
            binding.viewMusicianWork.setData(workEvent.coverUrl, workEvent.workName)
            pendingWorkId = workEvent.workId
        })
        // Bus events can arrive off the main thread, so handlers are moved to the main thread
        // before touching views; the disposable is registered so the subscription ends with the
        // fragment.
        RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onWXPaySuccess)
            .let { addDisposable(it) }
        RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSaveUser)
            .let { addDisposable(it) }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // A present user model only shows the user card; the price, work picker and pay button
        // listeners are wired only when no user model exists.
        val userModel = userModelLazy.value
        if (userModel == null) {
            binding.viewMusicianUser.let { it.isGone = true }
            // Passing null clears the price until a product loads.
            CommonPayBottomView.updatePrice(binding.viewPayBottom, null)
            binding.viewMusicianWork.setOnClickAddWork(::onClickAddWork)
            binding.viewMusicianWork.setOnClickDeleteWork(::onClickDeleteWork)
            binding.viewPayBottom.payButton.setOnClickListener(::onClickPay)
        } else {
            binding.viewMusicianUser.let {
                it.isVisible = true
            }
            binding.viewMusicianUser.setData(userModel)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMusicianItemBinding = FragmentMusicianItemBinding.inflate(inflater)

    companion object {

    }

    private val viewModel: MusicianViewModel get() = viewModelLazy.value
}
