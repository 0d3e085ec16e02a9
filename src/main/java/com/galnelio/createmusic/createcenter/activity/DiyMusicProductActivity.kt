package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.helper.Mp3UploadHelper
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.event.DiyMusicSelectSingerEvent
import com.galnelio.createmusic.createcenter.event.SelectDiyMusicProductEvent
import com.galnelio.createmusic.createcenter.model.DiyMusicProductModel
import com.galnelio.createmusic.createcenter.view.DiyMusicProductItemView
import com.galnelio.createmusic.createcenter.viewmodel.DiyMusicProductViewModel
import com.galnelio.createmusic.databinding.ActivityDiyMusicProductBinding
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * "AI song to original" purchase (DIY transition): the song comes preselected through the
 * object id/type extras, or — in edit mode, without an object — is picked as an AI song draft or
 * a local audio file. The user picks a product, optionally a singer and a memo, and pays; a local
 * song is uploaded before the order is created (ActionClickListener ITEM_CLICK_DIY_SUBMIT).
 *
 * Dispatchers: DiyMusicProductProvider (helpers, extras, edit-mode pickers and delete),
 * DiyMusicProductResultCallback (picker results).
 */
class DiyMusicProductActivity : BaseActivity<ActivityDiyMusicProductBinding>() {
    val viewModel by viewModels<DiyMusicProductViewModel>()
    private val mp3UploadHelper by lazy { DiyMusicProductProvider(this, 0).invoke() as Mp3UploadHelper }

    @JvmField
    val objectIdDelegate: Lazy<String> = lazy { DiyMusicProductProvider(this, 1).invoke() as String }

    @JvmField
    val objectTypeDelegate: Lazy<String> = lazy { DiyMusicProductProvider(this, 2).invoke() as String }

    /** Edit mode: no object came with the intent, so the song slot is editable. */
    private val editModeDelegate = lazy { DiyMusicProductProvider(this, 3).invoke() as Boolean }
    fun isEditMode(): Boolean = editModeDelegate.value

    /** The chosen product; null until the list has loaded. */
    var diyProduct: DiyMusicProductModel? = null

    /** The song to convert; null until one is preselected or picked. */
    var aiFlawsObject: AiFlawsObject? = null

    /** AI song draft picked in AiFlawsSelectWorkActivity (DiyMusicProductResultCallback 0). */
    @JvmField
    val pickAudioLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), DiyMusicProductResultCallback(this, 0)
    )

    /** Local audio picked in LocalMusicListActivity type 6 (DiyMusicProductResultCallback 1). */
    @JvmField
    val pickSingerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), DiyMusicProductResultCallback(this, 1)
    )

    override fun createBinding() = ActivityDiyMusicProductBinding.inflate(layoutInflater)

    override fun isAiMusicActivity(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("AI歌曲转原创")
        binding.addSongViewBdmp.bindTitle("添加要转原创的AI歌曲")
        binding.addSongViewBdmp.bindObject(null, isEditMode())
        binding.addSongViewBdmp.onLocalUploadClick = { DiyMusicProductProvider(this, 4).invoke() }
        binding.addSongViewBdmp.onDraftClick = { DiyMusicProductProvider(this, 5).invoke() }
        binding.addSongViewBdmp.onDeleteClick = { DiyMusicProductProvider(this, 6).invoke() }
        binding.payBar.payButton.setOnClickListener(
            ActionClickListener(this, ActionClickListener.ITEM_CLICK_DIY_SUBMIT)
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.loadProductList()
        viewModel.loadTransitionBenefits()
        viewModel.loadTransitionNotice()
        // A preselected object is only fetched when an id was passed.
        if (!isEditMode()) {
            viewModel.loadSelectedObject(objectIdDelegate.value, objectTypeDelegate.value)
        }
    }

    override fun onInitView() {
        viewModel.productList.observe(this) { list -> showProducts(list.orEmpty()) }
        // The product rows post this event when tapped; the price follows the choice.
        LiveEventBus.get(SelectDiyMusicProductEvent::class.java).observe(this) { event ->
            diyProduct = event.product
            CommonPayBottomView.updatePrice(binding.payBar, event.product.discount)
        }
        viewModel.selectedObject.observe(this) { obj -> bindSelectedObject(obj as AiFlawsObject?) }
        viewModel.selectedObjectError.observe(this) { message ->
            if (!message.isNullOrBlank()) CTMToast.showOtherStyledToast(message)
        }
        viewModel.aiTransitionBenefits.observe(this) { binding.textBenefits.text = it.orEmpty() }
        viewModel.aiTransitionNotice.observe(this) { binding.textNotice.text = it.orEmpty() }
        // The order is paid with the channel chosen in the pay bar.
        viewModel.wechatPayOrder.observe(this) { order ->
            binding.payBar.payButton.stopLoading()
            WeChatShareManager.getInstance().pay(order)
        }
        viewModel.aliPayOrder.observe(this) { order ->
            // AliPayHelper ends the button's loading state itself.
            AliPayHelper.pay(this, binding.payBar.payButton, order.orderStr, null)
        }
        viewModel.errorMessage.observe(this) { message ->
            binding.payBar.payButton.stopLoading()
            if (!message.isNullOrBlank()) CTMToast.showOtherStyledToast(message)
        }
        LiveEventBus.get(DiyMusicSelectSingerEvent::class.java).observe(this) { event ->
            binding.singerViewBdmp.setData(event.diyMusicSingerModel)
        }
        // WeChat payment success opens the order list.
        disposables.add(
            RxBus.getInstance()
                .observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    OpenMainActivityUtil.openMainOrder(this)
                    finish()
                }
        )
    }

    /** One row per product; the preselected one (the first) becomes the current product. */
    private fun showProducts(list: List<DiyMusicProductModel>) {
        binding.layoutProducts.removeAllViews()
        if (list.isNotEmpty() && list.none { it.isSelect }) list[0].isSelect = true
        list.forEach { product ->
            val itemView = DiyMusicProductItemView(this).apply {
                setData(product)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = UiUtil.dpToPxWithContext(this@DiyMusicProductActivity, 12).toInt() }
                setOnClickListener {
                    LiveEventBus.get(SelectDiyMusicProductEvent::class.java)
                        .post(SelectDiyMusicProductEvent(product))
                }
            }
            binding.layoutProducts.addView(itemView)
        }
        list.firstOrNull { it.isSelect }?.let {
            diyProduct = it
            CommonPayBottomView.updatePrice(binding.payBar, it.discount)
        }
    }

    /** Keeps the chosen song and the add-song view in step; null clears both. */
    fun bindSelectedObject(obj: AiFlawsObject?) {
        aiFlawsObject = obj
        binding.addSongViewBdmp.bindObject(obj, isEditMode())
    }

    /** Picker results (DiyMusicProductResultCallback) bind the same way. */
    fun bindSelectedObject2(obj: AiFlawsObject?) = bindSelectedObject(obj)

    /**
     * Local sources send an empty id and type, and send their title along with the uploaded path.
     * A "suno" object is sent as type "sunoWork", and any other type is sent unchanged.
     */
    fun createOrder(product: DiyMusicProductModel, target: AiFlawsObject, filePath: String) {
        val isLocalSource = target.objectType == "local"
        viewModel.createAITransitionOrder(
            product.id,
            // The pay bar says "alipay"; the order API and the view model name that channel "ali".
            if (binding.payBar.payChannel == "wechat") "wechat" else "ali",
            if (isLocalSource) "" else target.id,
            when {
                isLocalSource -> ""
                target.objectType == "suno" -> "sunoWork"
                else -> target.objectType
            },
            filePath,
            if (isLocalSource) target.title else "",
            binding.diyMusicET.editableText.toString(),
            binding.singerViewBdmp.singerId
        )
    }

    /** Uploads the local audio first, then places the order with the uploaded path. */
    suspend fun submitLocalOrder(target: AiFlawsObject, product: DiyMusicProductModel) {
        when (val result = mp3UploadHelper.upload(target.audioUrl)) {
            is NetworkResult.Success -> createOrder(product, target, result.data)
            is NetworkResult.Error -> {
                binding.payBar.payButton.stopLoading()
                CTMToast.show(result.message.ifBlank { "音频上传失败，请重试" })
            }
        }
    }

    companion object {
        const val defaultIndex = 0
        private const val KEY_OBJECT_ID = "key_object_id"
        private const val KEY_OBJECT_TYPE = "key_object_type"

        /** An empty objectId opens the screen in edit mode with nothing preloaded. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, objectId: String = "", objectType: String = "") {
            context.startActivity(Intent(context, DiyMusicProductActivity::class.java).apply {
                putExtra(KEY_OBJECT_ID, objectId)
                putExtra(KEY_OBJECT_TYPE, objectType)
            })
        }
    }
}
