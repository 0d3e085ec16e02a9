package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicServiceViewModel
import com.galnelio.createmusic.databinding.ActivityCustomMusicServiceBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class CustomMusicServiceActivity : BaseActivity<ActivityCustomMusicServiceBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val isAiMusicActivity: Boolean = true

    private val viewModel by viewModels<CustomMusicServiceViewModel>()
    /**
     * Read once from the launching intent; "compose" selects the composing service, and any other
     * value, including a missing extra, selects lyrics.
     */
    private val mode: String by lazy { intent.getStringExtra(AppConst.IntentKey.TYPE).orEmpty() }
    private var product: CustomMusicProduct? = null

    override fun createBinding(): ActivityCustomMusicServiceBinding =
        ActivityCustomMusicServiceBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.loadProducts(mode)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBarView, CreateCenterWindowInsets)
        ViewCompat.requestApplyInsets(binding.titleBarView)
        binding.titleBarView.title = if (mode == "compose") "作曲服务" else "作词服务"
        binding.inputView.setUp(this, savedInstanceState, 2131952689)
        binding.inputView.setComposeMode(mode == "compose")
        binding.titleBarView.setRightImage(R.drawable.ic_server, View.OnClickListener {
            AppRouterHelper.jumpAppWebview(this, "", AppConst.WebviewPageCode.CUSTOM_CONTACT)
        })
        binding.payBottomView.payButton.isEnabled = false
        binding.payBottomView.payButton.setOnClickListener {
            if (requireRequirements(binding.inputView.hasRequirements())) {
                viewModel.createCustomMusicOrder(this, mode, binding.inputView.isCompose(), viewModel.services.value, product)
            }
        }
        val subscriber = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The awaiting flag lives in the view model, so it survives recreation without
                // being saved to the bundle.
                if (viewModel.awaitingWechat) {
                    viewModel.awaitingWechat = false
                    WorksService().startSynthesize(this, null, this, false)
                }
            }
        disposables.add(subscriber)
    }

    override fun onInitView() {
        viewModel.services.observe(this) {
            // Only the first service is selected automatically; a null or empty list clears the
            // product and disables payment.
            selectProduct(if (it.isNullOrEmpty()) null else it[0])
        }
        viewModel.createResult.observe(this) {
            // Cleared on every result and set again only for a WeChat order with a non-blank
            // request, so only that case waits for the success event.
            viewModel.awaitingWechat = false
            if (it.type == "wxpay" && !it.wxReq.isNullOrBlank()) {
                viewModel.awaitingWechat = true
            }
            // The page type follows the input view's current mode rather than the mode from the
            // intent.
            AiPayResultHandler.handleCustomMusicOrderResult(
                this,
                it,
                WorksService(),
                if (binding.inputView.isCompose()) AppConst.CreatePageType.LYRIC_MUSIC else AppConst.CreatePageType.LYRICS,
                "提交成功",
                disposables
            )
        }
    }

    fun selectProduct(product: CustomMusicProduct?) {
        this.product = product
        binding.descriptionView.description = product?.detail?.service
        binding.payBottomView.updatePrice(product?.price)
        // Payment needs a product and no order already being created.
        binding.payBottomView.payButton.isEnabled = product != null && !viewModel.isCreating
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The input view writes its own state; it reads that state back through the bundle passed
        // to setUp in onInitData.
        binding.inputView.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
