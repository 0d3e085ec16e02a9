package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.FragmentMusicianDouyinBinding
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent
import com.galnelio.createmusic.market.model.UserMusicianModel
import com.galnelio.createmusic.market.viewmodel.MusicianViewModel
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class MusicianDouyinFragment : BaseFragment<FragmentMusicianDouyinBinding>() {
    companion object {
    }

    val viewModel: MusicianViewModel by viewModels()

    /**
     * This is read once from the "key_user_musician" argument (set by FragmentDataObserver). It is
     * null when the argument is absent or is not a UserMusicianModel.
     */
    private val userModelLazy = lazy<UserMusicianModel?> {
        MusicianDouyinDelegate(this, 0).invoke() as UserMusicianModel?
    }

    @JvmField var selectedIndex: Int? = null


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMusicianDouyinBinding {
        return FragmentMusicianDouyinBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // A null user model means the user is not certified yet, so the work picker and the pay
        // button are wired up. Otherwise only the user panel is shown.
        userModelLazy.value.let {
            if (it == null) {
                binding.viewMusicianUser.visibility = View.GONE
                CommonPayBottomView.updatePrice(binding.viewPayBottom, null)
                // 选择要认证的作品类型
                binding.viewSelectWork.onClickAddWork = { MusicianDouyinDelegate(this, 1).invoke() }
                // 删除已选作品
                binding.viewSelectWork.onClickDeleteWork = { MusicianDouyinDelegate(this, 2).invoke() }
                binding.viewPayBottom.payButton.setOnClickListener(PublishActionClickListener(this, 1))
            } else {
                binding.viewMusicianUser.visibility = View.VISIBLE
                binding.viewMusicianUser.setData(it)
            }
        }
    }

    override fun onInitView() {
        viewModel.loadDouyinTextContent()
        viewModel.getLicensee()
        viewModel.douyinTextContent.observe(this) { MusicianDouyinCallback(this, 0)(it) }
        viewModel.licensee.observe(this) { MusicianDouyinCallback(this, 2)(it) }
        viewModel.musicianProduct.observe(this) { MusicianDouyinCallback(this, 3)(it) }
        viewModel.wechatOrderResult.observe(this) { MusicianDouyinCallback(this, 4)(it) }
        viewModel.aliOrderResult.observe(this) { MusicianDouyinCallback(this, 5)(it) }
        viewModel.orderFailed.observe(this) { MusicianDouyinCallback(this, 6)(it) }

        // 订阅 选择关联的作品事件
        LiveEventBus.get(SelectMusicianWorkEvent::class.java).observe(this, MusicianWorkEventObserver(this, 0))

        // After a WeChat payment succeeds the order page opens; setting the license user reloads
        // the licensee. Both are delivered on the main thread because the callbacks touch views.
        addDisposable(RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MusicianFragmentClickListener(MusicianDouyinCallback(this, 7), 1)))
        addDisposable(RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MusicianFragmentClickListener(MusicianDouyinCallback(this, 1), 2)))
    }

}
