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
import com.galnelio.createmusic.utils.UIUtils
import com.galnelio.createmusic.utils.WXPayUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class MusicianDouyinFragment : BaseFragment<FragmentMusicianDouyinBinding>() {
    companion object {
    }

    val viewModel: MusicianViewModel by viewModels()

    /**
     * This is read once from the "user_model" argument. It is null when the argument is absent or
     * is not a UserMusicianModel.
     */
    private val userModelLazy = lazy<UserMusicianModel?> {
        arguments?.getSerializable("user_model") as? UserMusicianModel
    }

    private var selectedIndex: Int? = null


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMusicianDouyinBinding {
        return FragmentMusicianDouyinBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // A null user model means no licensed user is set yet, so the work picker and the pay
        // button are wired up. Otherwise only the user panel is shown.
        userModelLazy.value.let {
            if (it == null) {
                binding!!.viewMusicianUser.visibility = View.GONE
                CommonPayBottomView.updatePrice(binding!!.commonPayBottomView, null)
                binding!!.musicianWorkView.setOnClickAddWork {
                    // 选择要录入的关联抖音作品
                    finishHostActivity { MusicianSelectRelateDouyinWorkFragment() }
                }
                binding!!.musicianWorkView.setOnClickDeleteWork {
                    // This is cleared before the licensee is reset, so the redrawn work view shows
                    // nothing selected.
                    selectedIndex = null
                    // 删除关联作品
                    viewModel.updateLicensee(null)
                }
                binding!!.commonPayBottomView.payButton.setOnClickListener {
                    clickDeny {
                        viewModel.createMusicianOrder()
                    }
                }
            } else {
                binding!!.viewMusicianUser.visibility = View.VISIBLE
                binding!!.viewMusicianUser.setData(it)
            }
        }
    }

    override fun onInitView() {
        viewModel.loadDouyinTextContent()
        viewModel.getLicensee()
        viewModel.douyinTextContent.observe(this) { text ->
            binding?.musicianNoteView?.withContent(text)
        }
        // selectedIndex is passed on every emission, so the work view keeps the chosen item when
        // licensee data is re-posted.
        viewModel.licenseeData.observe(this) { licensee ->
            binding?.musicianWorkView?.showData(licensee, selectedIndex)
        }
        viewModel.musicianProduct.observe(this) { product ->
            CommonPayBottomView.updatePrice(binding?.commonPayBottomView, product)
        }
        viewModel.wechatOrderResult.observe(this) {
            WXPayUtil.toPay(this.requireContext(), it)
        }
        viewModel.aliOrderResult.observe(this) {
            UIUtils.showTextToast("支付宝暂不支持,请选择微信")
        }

        viewModel.orderFailed.observe(this){
            UIUtils.showTextToast("下单失败，请重试")
        }

        // 订阅 选择关联的作品事件
        LiveEventBus.get(SelectMusicianWorkEvent::class.java).observe(this){
            // 选中的作品
            it.data?.let { it1 -> viewModel.updateLicensee(it1) }
            // This is stored for the next licenseeData redraw. The event carries the index of the
            // work picked in the selection screen.
            selectedIndex = it.selectedIndex
        }

        // After a WeChat payment succeeds, the licensed user is fetched again and the user panel
        // is shown. The event is delivered on the main thread because the callback touches views.
        addDisposable(RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.getLicenseUser {
                    // binding may be null if the view was destroyed before the fetch returned.
                    binding?.viewMusicianUser?.run {
                        visibility = View.VISIBLE
                        setData(it)
                    }
                }
            })

        // Setting the license user refreshes the panel the same way a successful payment does.
        addDisposable(RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.getLicenseUser {
                    binding?.viewMusicianUser?.run {
                        visibility = View.VISIBLE
                        setData(it)
                    }
                }
            })
    }

}
