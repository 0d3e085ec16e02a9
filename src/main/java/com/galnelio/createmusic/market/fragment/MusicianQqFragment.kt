/*
 * Shows either a certified musician's profile or a work-selection and payment panel, chosen by
 * whether the lazy user model is present. onInitView starts the text and licensee loads on the
 * view model and sends each LiveData to a MusicianQqObserver. It also subscribes to work-selection
 * events and to WeChat-pay and license-set bus events, handing the Rx subscriptions to
 * addDisposable. onInitData then picks the panel from the user model.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.FragmentMusicianItemBinding
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent
import com.galnelio.createmusic.market.model.UserMusicianModel
import com.galnelio.createmusic.market.viewmodel.MusicianViewModel
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class MusicianQqFragment : BaseFragment<FragmentMusicianItemBinding>() {

    private val viewModelLazy = viewModels<MusicianViewModel>()

    /**
     * The certified QQ musician from the "key_user_musician" argument (set by
     * FragmentDataObserver); null when the user is not certified yet.
     */
    private val userModelLazy = lazy { MusicianQqDelegate(this, 0).invoke() as UserMusicianModel? }

    var pendingWorkId: Int? = null

    override fun onInitView() {
        // Both loads start before the observers below attach; LiveData still delivers the latest
        // value to an observer that attaches later.
        viewModel.loadTextContent()
        viewModel.getLicensee()
        // Observers use the fragment as lifecycle owner, so they only receive values while it is
        // at least started.
        viewModel.textContent.observe(this) { MusicianQqObserver(this, 0)(it) }
        viewModel.licensee.observe(this) { MusicianQqObserver(this, 2)(it) }
        viewModel.musicianProduct.observe(this) { MusicianQqObserver(this, 3)(it) }
        viewModel.wechatOrderResult.observe(this) { MusicianQqObserver(this, 4)(it) }
        viewModel.aliOrderResult.observe(this) { MusicianQqObserver(this, 5)(it) }
        viewModel.orderFailed.observe(this) { MusicianQqObserver(this, 6)(it) }

        // Each selection replaces the shown work and loads its product.
        LiveEventBus.get(SelectMusicianWorkEvent::class.java).observe(this, MusicianWorkEventObserver(this, 1))
        // observeOn moves handling to the main thread, so view updates are safe whichever thread
        // posted the event.
        addDisposable(RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MusicianFragmentClickListener(MusicianQqObserver(this, 7), 4)))
        addDisposable(RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MusicianFragmentClickListener(MusicianQqObserver(this, 1), 5)))
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        val userModel = userModelLazy.value
        // Uncertified branch: hides the profile, passes a null price to the pay bar, and wires the
        // work add and delete callbacks and the pay button.
        if (userModel == null) {
            binding.viewMusicianUser.let { it.isGone = true }
            CommonPayBottomView.updatePrice(binding.payBottom, null)
            binding.viewSelectWork.onClickAddWork = { MusicianQqDelegate(this, 1).invoke() }
            binding.viewSelectWork.onClickDeleteWork = { MusicianQqDelegate(this, 2).invoke() }
            binding.payBottom.payButton.setOnClickListener(PublishActionClickListener(this, 2))
        } else {
            // Certified branch only shows the profile; the pay button gets no listener here.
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

    /**
     * The first read creates the fragment-scoped view model; onInitView makes that first read.
     */
    val viewModel: MusicianViewModel get() = viewModelLazy.value
}
