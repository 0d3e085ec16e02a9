package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.aiflaws.view.AiFlawsAddSongView
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.helper.Mp3UploadHelper
import com.galnelio.createmusic.createcenter.event.DiyMusicSelectSingerEvent
import com.galnelio.createmusic.createcenter.model.DiyMusicProductModel
import com.galnelio.createmusic.createcenter.viewmodel.DiyMusicProductViewModel
import com.galnelio.createmusic.databinding.ActivityDiyMusicProductBinding
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.coroutines.launch

/**
 * Screen for buying an AI transition product. The song to convert is either preselected through
 * the intent extras or picked on screen, and a local file is uploaded before the order is placed.
 */
class DiyMusicProductActivity : BaseActivity<ActivityDiyMusicProductBinding>() {
    private val viewModel by viewModels<DiyMusicProductViewModel>()
    private val mp3UploadHelper by lazy(LazyThreadSafetyMode.NONE) { Mp3UploadHelper(this) }
    private val objectId by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(KEY_OBJECT_ID).orEmpty() }
    private val objectType by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(KEY_OBJECT_TYPE).orEmpty() }
    /**
     * Edit mode is on exactly when no object id came with the intent, for example when the
     * activity is launched without extras. A blank id also skips the selected-object preload in
     * initData.
     */
    private val isEditMode by lazy(LazyThreadSafetyMode.NONE) {
        objectId.isBlank()
    }
    private var product: DiyMusicProductModel? = null
    private var selectedObject: AiFlawsObject? = null

    override fun createViewBinding(): ActivityDiyMusicProductBinding =
        ActivityDiyMusicProductBinding.inflate(layoutInflater)

    override fun isAiMusicActivity(): Boolean = true

    override fun initData() {
        viewModel.loadProductList()
        viewModel.loadTransitionBenefits()
        viewModel.loadTransitionNotice()
        // A preselected object is only fetched when an id was passed. Otherwise the user chooses
        // or uploads a song on screen.
        if (!isEditMode) {
            viewModel.loadSelectedObject(objectId, objectType)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only the horizontal system-bar insets are padded. The insets are returned unconsumed, so
        // other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(left = systemBars.left, right = systemBars.right)
            return@setOnApplyWindowInsetsListener insets
        }
        binding.titleBar.setRightIcon(2131231613) {
        }
        AiFlawsAddSongView.bindTitle(binding.addSongViewBdmp, "添加要转原创的AI歌曲")
        binding.addSongViewBdmp.bindObject(null, isEditMode)
        binding.addSongViewBdmp.setOnLocalUploadClick {
            pickAudioLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"))
        }
        binding.addSongViewBdmp.setOnDraftClick {
        }
        binding.addSongViewBdmp.setOnDeleteClick {
            bindSelectedObject(null)
        }
        binding.payViewBdmp.getPayButton().setOnClickListener(View.OnClickListener {
            // Taps are ignored until the product list has arrived, because the order needs a
            // product id.
            val currentProduct = product ?: return@OnClickListener
            val currentObject = selectedObject
            if (currentObject == null) {
                viewModel.notifyNoObjectSelected()
                return@OnClickListener
            }
            // The button is put into its processing state before the upload or order starts. Only
            // the upload-failure branch in submitOrder resets it with stopProcessing.
            binding.payViewBdmp.getPayButton().setProcessing(true)
            // Local songs have to be uploaded first to obtain a server file path. Other sources
            // are ordered by their id with an empty path.
            if (currentObject.objectType == "local") {
                submitOrder(product = currentProduct, target = currentObject)
            } else {
                createOrder(product = currentProduct, target = currentObject, filePath = "")
            }
        })
    }

    override fun initViewModel() {
        // The latest product list replaces the cached product that the pay button uses.
        viewModel.productList.observe(this, Observer {product->
            this.product = product
            binding.payViewBdmp.submitList(product.productAccountResultVOList)
        })
        viewModel.selectedObject.observe(this) { obj -> bindSelectedObject(obj) }
        viewModel.selectedObjectError.observe(this, Observer {
        })
        viewModel.wechatPayOrder.observe(this, Observer {

        })
        viewModel.aliPayOrder.observe(this, Observer {

        })
        viewModel.errorMessage.observe(this, Observer {

        })
        viewModel.aiTransitionBenefits.observe(this, Observer {

        })
        viewModel.aiTransitionNotice.observe(this, Observer {

        })
        LiveEventBus.get(DiyMusicSelectSingerEvent::class.java).observe(this, Observer {
            binding.singerViewBdmp.bindSinger(it.singerId, it.singerName, it.singerPoster)
        })
        // A WeChat pay success event posted on RxBus closes this screen with RESULT_OK. It is
        // observed on the main thread because it touches the activity.
        disposables.add(
            RxBus.getInstance()
                .observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    setResult(RESULT_OK)
                    finish()
                })
        )
    }

    /**
     * Keeps the cached selection and the add-song view in step. Passing null clears both.
     */
    fun bindSelectedObject(obj: AiFlawsObject?) {
        selectedObject = obj
        binding.addSongViewBdmp.bindObject(obj, isEditMode)
    }

    private val pickAudioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // The launcher returns when there is no content URI, so a cancelled or empty pick changes
        // nothing.
        val audioUri = result.data?.data
            ?: return@registerForActivityResult
        viewModel.selectLocalAudio(audioUri)
    }

    private val pickSingerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
    }

    /**
     * Local sources send an empty id and type, and send their title along with the uploaded path.
     * A "suno" object is sent as type "sunoWork", and any other type is sent unchanged.
     */
    fun createOrder(product: DiyMusicProductModel, target: AiFlawsObject, filePath: String) {
        val isLocalSource = target.objectType == "local"
        viewModel.createAITransitionOrder(
            product.id,
            binding.payViewBdmp.getPayChannel(),
            if (isLocalSource) "" else target.id,
            when {
                isLocalSource -> ""
                target.objectType == "suno" -> "sunoWork"
                else -> target.objectType
            },
            filePath,
            if (isLocalSource) target.title else "",
            binding.diyMusicET.editableText.toString(),
            binding.singerViewBdmp.getSingerId().orEmpty()
        )
    }

    // Uploads the local audio first, then places the order with the uploaded file path
    private fun submitOrder(product: DiyMusicProductModel, target: AiFlawsObject) {
        lifecycleScope.launch {
            // The upload runs in lifecycleScope, so it is cancelled if the activity is destroyed.
            // On failure the button is reset and a fallback message is shown when the server
            // message is blank.
            when (val result = mp3UploadHelper.upload(target.audioUrl)) {
                is NetworkResult.Success -> createOrder(product, target, result.data)
                is NetworkResult.Error -> {
                    binding.payViewBdmp.getPayButton().stopProcessing()
                    CTMToast.show(result.message.ifBlank { "音频上传失败，请重试" })
                }
            }
        }
    }

    companion object {
        private const val KEY_OBJECT_ID = "key_object_id"
        private const val KEY_OBJECT_TYPE = "key_object_type"
        /**
         * An empty objectId opens the screen in edit mode with nothing preloaded.
         */
        fun start(context: Context, objectId: String, objectType: String) {
            context.startActivity(Intent(context, DiyMusicProductActivity::class.java).apply {
                putExtra(KEY_OBJECT_ID, objectId)
                putExtra(KEY_OBJECT_TYPE, objectType)
            })
        }
    }
}
