package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.FragmentMusicianWangyiBinding
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent
import com.galnelio.createmusic.market.model.UserMusicianModel
import com.galnelio.createmusic.market.viewmodel.MusicianViewModel
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Lets the user buy a license or title for the owner's work and submit the order; the owner and
 * licensee come from the arguments.
 */
class MusicianWangyiFragment : BaseFragment<FragmentMusicianWangyiBinding>() {

    val viewModel by viewModels<MusicianViewModel>()
    // Certified NetEase musician and NetEase AI musician, from FragmentDataObserver's arguments
    private val ownerModel by lazy {
        MusicianWangyiDelegate(this, 2).invoke() as UserMusicianModel?
    }
    private val licenseeModel by lazy {
        MusicianWangyiDelegate(this, 3).invoke() as UserMusicianModel?
    }
    /**
     * Order mode code passed to loadMusicianProduct and createOrder: 3 when vMonth is chosen, 1
     * when vYear is chosen.
     */
    @JvmField var selectedMode = 3
    var selectedWorkId: Int? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMusicianWangyiBinding {
        return FragmentMusicianWangyiBinding.inflate(inflater)
    }

    override fun onInitData(bundle: Bundle?) {
        // When both musicians are known, the setup below is skipped, so no click listeners or pay
        // button handler are attached.
        if(ownerModel == null || licenseeModel == null) {
            binding.viewMusicianUser.visibility = View.GONE
        }else {
            // Both parties are known: only the user card is shown
            binding.viewMusicianUser.visibility = View.VISIBLE
            binding.viewMusicianUser.setData(ownerModel)
            return
        }
        // Clears the price until a product loads for a chosen work.
        CommonPayBottomView.updatePrice(binding.payBottom, null)
        binding.vMonth.setOnClickListener(MusicianWangyiClickListener(this, 0))
        binding.vYear.setOnClickListener(MusicianWangyiClickListener(this, 1))
        // A certified musician forces mode 3 and disables the other option; this check comes
        // first, so the AI musician only forces mode 1 when there is no musician.
        if(ownerModel != null) {
            binding.vYear.setIsSelect(false)
            binding.vYear.isEnabled = false
            binding.vYear.alpha = 0.5f
            binding.vMonth.setIsSelect(true)
            selectedMode = 3
        }else if(licenseeModel != null) {
            binding.vMonth.setIsSelect(false)
            binding.vMonth.isEnabled = false
            binding.vMonth.alpha = 0.5f
            binding.vYear.setIsSelect(true)
            selectedMode = 1
        } else {
            binding.vMonth.setIsSelect(true)
            binding.vYear.setIsSelect(false)
        }
        //选择作品
        binding.viewSelectWork.onClickAddWork = { MusicianWangyiDelegate(this, 0).invoke() }
        binding.viewSelectWork.onClickDeleteWork = { MusicianWangyiDelegate(this, 1).invoke() }
        binding.payBottom.payButton.setOnClickListener(MusicianWangyiClickListener(this, 2))
    }

    override fun onInitView() {
        viewModel.loadTextContent()
        viewModel.getLicensee()
        // Observers are registered after the load calls, but LiveData delivers the latest value on
        // observe, so a fast result is not lost.
        viewModel.textContent.observe(this) { MusicianWangyiObserver(this, 6)(it) }
        viewModel.licensee.observe(this) { MusicianWangyiObserver(this, 7)(it) }
        viewModel.musicianProduct.observe(this) { MusicianWangyiObserver(this, 0)(it) }
        viewModel.wechatOrderResult.observe(this) { MusicianWangyiObserver(this, 1)(it) }
        viewModel.aliOrderResult.observe(this) { MusicianWangyiObserver(this, 2)(it) }
        viewModel.orderFailed.observe(this) { MusicianWangyiObserver(this, 3)(it) }
        // Choosing a work stores its type and reloads the product for the current mode.
        LiveEventBus.get(SelectMusicianWorkEvent::class.java).observe(this, MusicianWorkEventObserver(this, 2))
        // Registered with addDisposable, so the subscription is released with the fragment.
        addDisposable(RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MusicianFragmentClickListener(MusicianWangyiObserver(this, 4), 6)))
        addDisposable(RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MusicianFragmentClickListener(MusicianWangyiObserver(this, 5), 6)))
    }

    companion object
}
