/*
 * A purchase screen for a custom music score: the user attaches a song through a local-upload or
 * draft launcher, picks one priced product, and pays. The view model loads the products, and four
 * LiveData streams are routed to CustomMusicScoreCallback, with an index choosing the branch.
 * selectProduct is the only shown path that enables the pay button. WeChat pay success events from
 * RxBus are handled the same way. The selected song, the chosen product id and awaitingWechat are
 * written to the saved-state Bundle and read back in onInitData, so the screen survives
 * recreation.
 */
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
import com.galnelio.createmusic.common.view.CommonPayBottomView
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

    override fun isAiMusicActivity(): Boolean = true

    val viewModel by viewModels<CustomMusicScoreViewModel>()
    /**
     * Pairs each product with its item view binding, so selectProduct can mark exactly the item
     * whose id matches the chosen product.
     */
    val productViews = mutableListOf<Pair<CustomMusicScoreProduct, ItemCustomMusicScoreBinding>>()
    /**
     * Kept across recreation through the "awaiting_wechat" key.
     */
    var awaitingWechat = false

    /**
     * Both launchers are registered as fields because AndroidX requires registerForActivityResult
     * before the activity is started. They share one callback type, and the integer tells the two
     * apart.
     */
    val localUploadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CustomMusicScoreResultCallback(this, 0))

    val draftLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CustomMusicScoreResultCallback(this, 1))

    override fun createBinding(): ActivityCustomMusicScoreBinding = ActivityCustomMusicScoreBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.loadProducts()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBarView, CreateCenterCallbacks(0))
        // Asks for insets to be dispatched now, so the listener set above runs without waiting for
        // a later layout pass.
        ViewCompat.requestApplyInsets(binding.titleBarView)
        binding.titleBarView.setRightImage(R.drawable.ic_service_chat, ServiceChatClickListener(1))
        // Restore the chosen song and product after the activity was recreated
        if (viewModel.selectedSong == null && savedInstanceState != null) {
            // The song is rebuilt only when a non-blank audio URL was saved. Fields that
            // onSaveInstanceState does not write are set to empty, false, 0 or null.
            val audioUrl = savedInstanceState.getString("audio").orEmpty()
            if (audioUrl.isNotBlank()) {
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
            // Despite its name, pendingRequirements holds the selected product id. A missing key
            // restores it as an empty string.
            viewModel.pendingRequirements = savedInstanceState.getString("product_id").orEmpty()
        }
        // With no Bundle the comparison is null == true, so a fresh start gives false.
        awaitingWechat = savedInstanceState?.getBoolean("awaiting_wechat") == true
        binding.addSongView.bindTitle("添加需要制谱的歌曲")
        // Writes the song back to the view model and shows it, including when it is null.
        setSong(viewModel.selectedSong)
        binding.addSongView.onLocalUploadClick = { CustomMusicScoreLaunchCallback(this, 1).invoke() }
        binding.addSongView.onDraftClick = { CustomMusicScoreLaunchCallback(this, 2).invoke() }
        binding.addSongView.onDeleteClick = { CustomMusicScoreLaunchCallback(this, 0).invoke() }
        // Stays disabled until a product is selected.
        binding.payBottomView.payButton.isEnabled = false
        binding.payBottomView.payButton.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_PAY2))
        // Events are moved to the main thread before the callback runs. The subscription is kept
        // in disposables.
        val subscriber = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { CustomMusicScoreCallback(this, 0).invoke(it) }
        disposables.add(subscriber)
    }

    override fun onInitView() {
        // Observing with this as owner delivers values only while the activity is active.
        viewModel.productListObservable.observe(this) { CustomMusicScoreCallback(this, 1).invoke(it) }
        viewModel.isCreatingObservable.observe(this) { CustomMusicScoreCallback(this, 2).invoke(it) }
        viewModel.toastMessageObservable.observe(this) { CustomMusicScoreCallback(this, 3).invoke(it) }
        viewModel.createResultObservable.observe(this) { CustomMusicScoreCallback(this, 4).invoke(it) }
    }

    fun setSong(song: AiFlawsObject?) {
        viewModel.selectedSong = song
        binding.addSongView.bindObject(song, true)
    }

    fun selectProduct(product: CustomMusicScoreProduct) {
        // Records the id that onSaveInstanceState persists as "product_id".
        viewModel.pendingRequirements = product.id
        productViews.forEach { (item, itemBinding) ->
            itemBinding.root.isSelected = item.id == product.id
        }
        CommonPayBottomView.updatePrice(binding.payBottomView, product.price)
        // A null value, meaning nothing emitted yet, counts as not creating, so the button is
        // enabled. Only an explicit true keeps it disabled.
        binding.payBottomView.payButton.isEnabled = viewModel.isCreatingObservable.value != true
        binding.descriptionView.setDescription(product.detail?.notice)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Song keys are written only when a song is selected, which is why a blank "audio" means
        // no song on restore.
        viewModel.selectedSong?.let {
            outState.putString("audio", it.audioUrl)
            outState.putString("object_type", it.objectType)
            outState.putString("cover", it.cover)
            outState.putString("song_title", it.title)
            outState.putLong("duration", it.durationMs)
        }
        outState.putString("product_id", viewModel.pendingRequirements)
        outState.putBoolean("awaiting_wechat", awaitingWechat)
        super.onSaveInstanceState(outState)
    }
}
