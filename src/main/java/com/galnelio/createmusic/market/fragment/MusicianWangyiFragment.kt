package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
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

    private val viewModel by viewModels<MusicianViewModel>()
    private val ownerModel by lazy {
        arguments?.getSerializable(KEY_OWNER) as? UserMusicianModel
    }
    private val licenseeModel by lazy {
        arguments?.getSerializable(KEY_LICENSEE) as? UserMusicianModel
    }
    /**
     * Order mode code passed to loadPrice and createMusicianOrder: 3 when licenseUserView is
     * chosen, 1 when musicianTitleView is chosen.
     */
    var selectedMode = 3
    var selectedWorkId: Int? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentMusicianWangyiBinding.inflate(inflater)
    }

    override fun onInitData(bundle: Bundle?) {
        // When both owner and licensee are given, the setup below is skipped, so no click
        // listeners or pay button handler are attached.
        if(ownerModel == null || licenseeModel == null) {
            binding.viewMusicianUser.visibility = View.GONE
        }else {
            // Both parties are known: only the user card is shown
            binding.viewMusicianUser.visibility = View.VISIBLE
            binding.viewMusicianUser.setData(ownerModel)
            return
        }
        // Clears the price until loadPrice returns a product for a chosen work.
        CommonPayBottomView.updatePrice(binding.payBottomView, null)
        binding.licenseUserView.setOnClickListener {
            selectedMode = 3
            binding.licenseUserView.setIsSelect(true)
            binding.musicianTitleView.setIsSelect(false)
            viewModel.loadPrice(selectedWorkId, selectedMode)
        }
        binding.musicianTitleView.setOnClickListener {
            selectedMode = 1
            binding.licenseUserView.setIsSelect(false)
            binding.musicianTitleView.setIsSelect(true)
            viewModel.loadPrice(selectedWorkId, selectedMode)
        }
        // An owner given in the arguments forces mode 3 and disables the title option; this check
        // comes first, so a licensee only forces mode 1 when there is no owner.
        if(ownerModel != null) {
            binding.musicianTitleView.setIsSelect(false)
            binding.musicianTitleView.isEnabled = false
            binding.musicianTitleView.alpha = 0.5f
            binding.licenseUserView.setIsSelect(true)
            selectedMode = 3
        }else if(licenseeModel != null) {
            binding.licenseUserView.setIsSelect(false)
            binding.licenseUserView.isEnabled = false
            binding.licenseUserView.alpha = 0.5f
            binding.musicianTitleView.setIsSelect(true)
            selectedMode = 1
        }
        binding.musicianWorkView.setOnClickAddWork {
            val model = binding.musicianWorkView.model
            //添加作品
            if (model == null) {
                PublicRouter.gotoCreateMusic()
            }
        }
        binding.musicianWorkView.setOnClickDeleteWork {
            //选择作品
            val context = this.context?.fragmentContext ?: return@setOnClickDeleteWork
            val currentModel = binding.musicianWorkView.model
            context.showMusicianWorkListDialog(currentModel, selectedWorkId)
        }
        binding.payBottomView.payButton.setOnClickListener {
            this.context?.withLoginChecked {
                // selectedWorkId may still be null if the user never picked a work.
                viewModel.createMusicianOrder(ownerModel?.uid, selectedMode, selectedWorkId)
            }
        }
    }

    override fun onInitView() {
        viewModel.loadTextContent()
        viewModel.getLicensee()
        // Observers are registered after the load calls, but LiveData delivers the latest value on
        // observe, so a fast result is not lost.
        viewModel.textContent.observe(this) {
            onSuccess {
                binding.liTextView.text = it
            }
        }
        viewModel.licensee.observe(this) {
            val currentLicensee = it
            // A failed fetch is replaced with the licensee from the arguments; setting the value
            // triggers this observer again, which then matches neither branch.
            if(licenseeModel != null && !currentLicensee.isSuccess) {
                viewModel.licensee.value = ApiResponse.success(licenseeModel)
            }else if(licenseeModel == null && currentLicensee.isSuccess && currentLicensee.data?.uid != isLogin()?.uid) {
                binding.viewMusicianUser.visibility = View.VISIBLE
                binding.viewMusicianUser.setData(currentLicensee.data)
                binding.licenseUserView.setIsSelect(true)
                selectedMode = 3
            }
        }
        viewModel.musicianProduct.observe(this) {
            onSuccess {
                val model = it ?: return@observe
                // While isHoldingTnd is set, both options show no price and the bottom amount is
                // computed without a mode.
                if(model.isHoldingTnd) {
                    binding.payBottomView.amount = formatMusicianRealPrice(null).toString()
                    binding.licenseUserView.setOptionPrice(null, Constants.DISPLAY_UNKNOWN_PRICE)
                    binding.musicianTitleView.alpha = Constants.ALPHA_DISABLE
                    binding.musicianTitleView.setPrice(null)
                    binding.musicianTitleView.isSelected = false
                    binding.musicianTitleView.isClickable = false
                    binding.licenseUserView.isSelected = false
                    binding.musicianTitleView.isClickable = false
                    return@onSuccess
                }else if(!model.isOriginalWork) { //非原创作品
                    binding.payBottomView.amount = formatMusicianRealPrice(selectedMode).toString()
                    val licensePrice = formatMusicianLicensePrice()
                    binding.licenseUserView.setOptionPrice(licensePrice, getMusicianOptionPrice(licensePrice))
                    binding.musicianTitleView.alpha = Constants.ALPHA_DISABLE
                    binding.musicianTitleView.setPrice(null)
                    binding.musicianTitleView.isSelected = false
                    binding.musicianTitleView.isClickable = false
                    binding.licenseUserView.isSelected = true
                    binding.licenseUserView.isClickable = true
                    enableOrDisablePayButton(true)
                    return@onSuccess
                }
                // For original works the product's recompilation mode decides whether the title
                // option can be chosen; MUST and BAN both disable it.
                when(model.selectedMode) {
                    SongModel.RecompilationMode.MUST -> {
                        binding.musicianTitleView.alpha = Constants.ALPHA_DISABLE
                        binding.musicianTitleView.setPrice(null)
                        binding.musicianTitleView.isSelected = false
                        binding.musicianTitleView.isClickable = false
                        if(ownerModel != null) {
                            binding.licenseUserView.setIsSelect(true)
                            selectedMode = 3
                        }
                    }
                    SongModel.RecompilationMode.OPTIONAL -> {
                        // OPTIONAL switches to mode 1 only when there is no licensee from the
                        // arguments.
                        if(licenseeModel == null) {
                            binding.musicianTitleView.alpha = Constants.ALPHA_ENABLE
                            binding.musicianTitleView.setPrice(formatMusicianSongPrice(selectedMode))
                            binding.musicianTitleView.isSelected = false
                            binding.musicianTitleView.isClickable = true
                            binding.musicianTitleView.setIsSelect(true)
                            selectedMode = 1
                        }
                    }
                    SongModel.RecompilationMode.BAN -> {
                        binding.musicianTitleView.alpha = Constants.ALPHA_DISABLE
                        binding.musicianTitleView.setPrice(null)
                        binding.musicianTitleView.isSelected = false
                        binding.musicianTitleView.isClickable = false
                        if(ownerModel != null) {
                            binding.licenseUserView.setIsSelect(true)
                            selectedMode = 3
                        }
                    }
                }
                // The local copy shadows the property so the amount and price below use the mode
                // chosen by the branch above.
                val selectedMode = selectedMode
                binding.payBottomView.amount = formatMusicianRealPrice(selectedMode).toString()
                // The license price is shown for every mode except 1.
                if(selectedMode != 1) {
                    val licensePrice = formatMusicianLicensePrice()
                    binding.licenseUserView.setOptionPrice(licensePrice, getMusicianOptionPrice(licensePrice))
                }
            }
            onError { binding.payBottomView.amount = "" }
        }
        viewModel.wechatOrderResult.observe(this) {
            hideLoading()
            this.context?.onWxpaySubmitted(it.first, it.second)
        }
        viewModel.aliOrderResult.observe(this) {
            hideLoading()
            this.context?.onAlipaySubmitted(it)
        }
        viewModel.orderFailed.observe(this) {
            hideLoading()
            onError {  }
        }
        // Choosing a work from the list dialog stores its id and reloads the price for the current
        // mode.
        LiveEventBus.get(SelectMusicianWorkEvent::class.java).observe(this) {
            selectedWorkId = it.selectedWorkId
            binding.musicianWorkView.setWorkName(it.selectedMusicianModel, it.selectedWorkName)
            viewModel.loadPrice(selectedWorkId, selectedMode)
        }
        // Registered with addDisposable, so the subscription can be released with the fragment.
        RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onSuccess {
                this@MusicianWangyiFragment.context?.gotoMusicianPurchaseSuccess(PAY_TYPE_WX, "示例音乐人·词曲录音授权服务")
            } }
            .run { addDisposable(this) }
        RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                onSuccess {
                    licenseeModel
                }
            }
            .run { addDisposable(this) }
    }

    companion object {
        private const val KEY_OWNER = "key_owner"
        private const val KEY_LICENSEE = "key_licensee"
    }
}
