package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.model.CustomMusicScoreProduct
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicScoreViewModel
import com.galnelio.createmusic.databinding.ActivityCustomMusicScoreBinding
import com.galnelio.createmusic.databinding.ItemCustomMusicScoreBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.Pair

class CustomMusicScoreActivity : BaseActivity<ActivityCustomMusicScoreBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val isAiMusicActivity: Boolean = true

    private val viewModel by viewModels<CustomMusicScoreViewModel>()
    /**
     * Each loaded product is paired with its inflated row so that selectProduct can toggle the
     * selected state on every row by comparing product ids.
     */
    private val productViews = mutableListOf<Pair<CustomMusicScoreProduct, ItemCustomMusicScoreBinding>>()
    private var awaitingWechat = false

    private val localUploadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult -> }

    private val draftLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult -> }

    override fun createBinding(): ActivityCustomMusicScoreBinding = ActivityCustomMusicScoreBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.loadProducts()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBarView, CreateCenterWindowInsets)
        ViewCompat.requestApplyInsets(binding.titleBarView)
        binding.titleBarView.setRightImage(R.drawable.ic_server, View.OnClickListener { view ->
            AppRouterHelper.jumpAppWebview(view.context, "", AppConst.WebviewPageCode.CUSTOM_CONTACT)
        })
        // Restore the chosen song and product after the activity was recreated
        if (viewModel.selectedSong == null && savedInstanceState != null) {
            val audioUrl = savedInstanceState.getString("audio").orEmpty()
            // A song is rebuilt only when a non-blank audio url was saved; without one the song
            // slot stays empty.
            if (audioUrl.isNotBlank()) {
                // Only the fields written in onSaveInstanceState are rebuilt; the remaining
                // constructor arguments get fixed placeholder values.
                viewModel.selectedSong = AiFlawsObject(
                    "",
                    savedInstanceState.getString("object_type").orEmpty(),
                    savedInstanceState.getString("cover").orEmpty(),
                    savedInstanceState.getString("song_title").orEmpty(),
                    false,
                    0,
                    audioUrl,
                    "",
                    null,
                    savedInstanceState.getLong("duration")
                )
            }
            viewModel.pendingRequirements = savedInstanceState.getString("product_id").orEmpty()
        }
        // Restored even when the view model survived, so a WeChat payment started before
        // recreation still triggers synthesis once the success event arrives.
        awaitingWechat = savedInstanceState?.getBoolean("awaiting_wechat") == true
        binding.addSongView.bindTitle("添加需要制谱的歌曲")
        setSong(viewModel.selectedSong)
        binding.addSongView.onLocalUploadClick = {
            if (AppLoginUtils.startLogin(this)) {
                localUploadLauncher.launch(LocalUploadActivity.newIntent(this))
            }
        }
        binding.addSongView.onDraftClick = {
            if (AppLoginUtils.startLogin(this)) {
                draftLauncher.launch(CreateCenterDraftActivity.newScoreDraftIntent(this))
            }
        }
        binding.addSongView.onDeleteClick = {
            viewModel.selectedSong = null
            binding.addSongView.bindObject(null, true)
        }
        // Stays disabled until a product is selected, which also keeps the button off while an
        // order is being created.
        binding.payBottomView.payButton.isEnabled = false
        binding.payBottomView.payButton.setOnClickListener {
            if (requireRequirements(viewModel.selectedSong != null)) {
                viewModel.createCustomMusicOrder(this)
            }
        }
        val subscriber = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only the payment this screen started should start synthesis; the flag is cleared
                // first so a repeated success event cannot start it twice.
                if (awaitingWechat) {
                    awaitingWechat = false
                    WorksService().startSynthesize(this, null, this, false)
                }
            }
        disposables.add(subscriber)
    }

    override fun onInitView() {
        viewModel.productListObservable.observe(this) { products ->
            products.forEach { product ->
                val itemBinding = ItemCustomMusicScoreBinding.inflate(layoutInflater, binding.productLayout, true)
                productViews.add(product to itemBinding)
                itemBinding.rootLayout.setOnClickListener {
                    selectProduct(product)
                }
            }
            // A saved product id is preferred; if it is blank or no longer in the list, the first
            // product is used, and nothing is selected when the list is empty.
            val selected = if (viewModel.pendingRequirements.isNotBlank()) {
                products.firstOrNull { it.id == viewModel.pendingRequirements }
            } else {
                null
            } ?: products.firstOrNull()
            if (selected != null) {
                selectProduct(selected)
            }
        }
        viewModel.isCreatingObservable.observe(this) {
            binding.payBottomView.payButton.isEnabled = !it
        }
        viewModel.toastMessageObservable.observe(this) {
            ToastHelper.showAppToast(this, it)
        }
        viewModel.createResultObservable.observe(this) {
            // Reset on every result; it is set again only for a WeChat order that carries a
            // non-blank request, so other payment types never trigger synthesis.
            awaitingWechat = false
            if (it.type == "wxpay" && !it.wxReq.isNullOrBlank()) {
                awaitingWechat = true
            }
            AiPayResultHandler.handleCustomMusicOrderResult(
                this,
                it,
                WorksService(),
                AppConst.CreatePageType.SCORE,
                "提交成功",
                disposables
            )
        }
    }

    fun setSong(song: AiFlawsObject?) {
        viewModel.selectedSong = song
        binding.addSongView.bindObject(song, true)
    }

    private fun selectProduct(product: CustomMusicScoreProduct) {
        viewModel.pendingRequirements = product.id
        productViews.forEach { (item, itemBinding) ->
            itemBinding.rootLayout.isSelected = item.id == product.id
        }
        binding.payBottomView.updatePrice(product.price)
        // Re-enabling on selection must respect an order that is still being created, otherwise a
        // second order could be submitted.
        binding.payBottomView.payButton.isEnabled = viewModel.isCreatingObservable.value != true
        binding.descriptionView.description = product.detail?.notice
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved when no song is chosen, so restore sees no audio url and leaves the
        // selection empty.
        viewModel.selectedSong?.let {
            outState.putString("audio", it.audioUrl)
            outState.putString("object_type", it.objectType)
            outState.putString("cover", it.cover)
            outState.putString("song_title", it.title)
            outState.putLong("duration", it.durationMs)
        }
        outState.putString("product_id", viewModel.pendingRequirements)
        outState.putBoolean("awaiting_wechat", awaitingWechat)
        // The keys written here must match the keys read in onInitData.
        super.onSaveInstanceState(outState)
    }
}
