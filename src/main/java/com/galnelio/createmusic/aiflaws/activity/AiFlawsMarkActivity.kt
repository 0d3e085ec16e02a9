/*
 * Lets the user play a song, pause at chosen moments and record items tied to those moments, then
 * prices and orders those items. The song and product come from intent extras, and the screen
 * closes if either is missing. Player callbacks reach the views through AiFlawsMarkPlayerListener.
 * Mark clicks from either the lyrics view or the time-mark view pause playback and open an edit
 * dialog. Confirming the dialog updates addedItems, resubmits the list and reloads the price.
 * Results from the ViewModel's LiveData and WeChat payment success events from RxBus are passed to
 * handlers.
 */
package com.galnelio.createmusic.aiflaws.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.aiflaws.dialog.AiFlawsEditDialogFragment
import com.galnelio.createmusic.aiflaws.model.AiFlawsItem
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.aiflaws.model.AiFlawsProduct
import com.galnelio.createmusic.aiflaws.model.aiFlawsTimeText
import com.galnelio.createmusic.aiflaws.viewmodel.AiFlawsMarkViewModel
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.ActivityAiFlawsMarkBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import io.reactivex.android.schedulers.AndroidSchedulers

class AiFlawsMarkActivity : BaseActivity<ActivityAiFlawsMarkBinding>() {

    companion object

    private val viewModel by viewModels<AiFlawsMarkViewModel>()
    /**
     * Null if the extra is missing or has another type; public because the player listener reads
     * its objectType.
     */
    val objectData by lazy {
        intent.getSerializableExtra("extra_object") as? AiFlawsObject
    }
    private val productData by lazy {
        intent.getSerializableExtra("extra_product") as? AiFlawsProduct
    }
    /**
     * Holds the marked items; each view gets a copy through toList(), and the same list is sent to
     * loadPrice and createOrder.
     */
    private val addedItems = arrayListOf<AiFlawsItem>()
    var selectedTimeSec = 0f
    var initialized = false
    /**
     * Created on first access, which also attaches the listener that drives the progress views.
     */
    val player by lazy {
        CommonExoplayer(this).apply {
            setOnPlayerListener(AiFlawsMarkPlayerListener(this@AiFlawsMarkActivity))
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityAiFlawsMarkBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both extras are required; a missing one shows a toast and finishes before any view or
        // player setup.
        val objectData = objectData ?: run {
            CTMToast.showOtherStyledToast("歌曲或商品信息不完整")
            finish()
            return
        }
        productData ?: run {
            CTMToast.showOtherStyledToast("歌曲或商品信息不完整")
            finish()
            return
        }
        // Local songs show the time-mark view instead of lyrics, and every later branch on isLocal
        // picks whichever view is visible.
        val isLocal = objectData.objectType == "local"
        // Cover, title and duration of the song shown in the player header
        binding.mNewPlayerLayout.bind(objectData)
        binding.viewLyrics.visibility = if (isLocal) View.GONE else View.VISIBLE
        binding.viewTimeMark.visibility = if (isLocal) View.VISIBLE else View.GONE
        if (isLocal) {
            binding.viewTimeMark.showTime(0)
        } else {
            binding.viewLyrics.init(objectData)
        }
        // Starts with no items, a zero price and the pay button disabled; refreshAddedItems and
        // updatePayButtonState change these later.
        binding.aiFlawsAddedView.submitItems(emptyList())
        CommonPayBottomView.updatePrice(binding.mNewBottomLayout, 0f)
        binding.mNewBottomLayout.payButton.isEnabled = false
        player.play()
        player.prepare(objectData.audioUrl)
        binding.mNewPlayerLayout.onPlayClick = {
            if (player.isPlaying()) player.pause() else player.play()
        }
        // While dragging, only the time text and the visible view preview the position; the player
        // itself seeks in onSeekStop.
        binding.mNewPlayerLayout.onSeekPreview = { seekToMs ->
            binding.mNewPlayerLayout.setTime(seekToMs.aiFlawsTimeText())
            if (isLocal) {
                binding.viewTimeMark.showTime(seekToMs)
            } else {
                binding.viewLyrics.showPreviewTime(seekToMs)
            }
        }
        binding.mNewPlayerLayout.onSeekStart = {
            binding.viewTimeMark.setSeeking(true)
        }
        binding.mNewPlayerLayout.onSeekStop = { progress ->
            player.play()
            player.seekTo(progress)
            binding.mNewPlayerLayout.seekEnd()
            binding.viewTimeMark.setSeeking(false)
        }
        binding.viewLyrics.setOnLyricSeek {
            player.play()
            player.seekTo(it)
            binding.viewLyrics.finishSeek(it)
        }
        binding.viewLyrics.setOnMarkClick {
            markCurrentPosition()
        }
        binding.viewTimeMark.onMarkClick = {
            markCurrentPosition()
        }
        // The dialog edits a copy, so the list entry changes only when confirm replaces it by
        // localId.
        binding.aiFlawsAddedView.onEditItem = { item ->
            openEditor(item.copy())
        }
        // Removes every entry with a matching localId, then refreshes the list and the price.
        binding.aiFlawsAddedView.onDeleteItem = { item ->
            addedItems.removeAll { it.localId == item.localId }
            refreshAddedItems()
        }
        binding.mNewBottomLayout.payButton.setOnClickListener {
            val product = productData ?: return@setOnClickListener
            val target = objectData ?: return@setOnClickListener
            viewModel.createOrder(this, binding.mNewBottomLayout.getPayType(), product.id, target, addedItems)
        }
    }

    override fun initData() {
        viewModel.price.observe(this) { price ->
            AiFlawsMarkEventHandler(this, 0)(price)
        }
        // The button state depends on both loading flags, so either change recomputes it.
        viewModel.priceLoading.observe(this) {
            updatePayButtonState()
        }
        viewModel.submitting.observe(this) { loading ->
            updatePayButtonState()
        }
        viewModel.paymentResult.observe(this) { result ->
            WeChatShareManager.getInstance().pay(result as WechatOrderModel)
        }
        viewModel.orderResult.observe(this) { success ->
            success?.let { AiFlawsMarkEventHandler(this, 3)(it) }
        }
        viewModel.errorMessage.observe(this) { message ->
            CTMToast.showOtherStyledToast(message)
        }
        // WeChat payment success arrives on RxBus and is handled on the main thread.
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    AiFlawsMarkEventHandler(this, 5)(it)
                }
        )
    }

    /**
     * Pausing first lets the marked moment match the player position. That position is in
     * milliseconds and is stored in seconds, e.g. 83500 becomes 83.5.
     */
    private fun markCurrentPosition() {
        player.pause()
        val newTimeSec = player.getPosition() / 1000.0
        openEditor(AiFlawsItem(time = newTimeSec))
    }

    /**
     * The item goes to the dialog as a serializable argument. On confirm, an item whose localId is
     * already in the list replaces that entry in place. Otherwise the item is appended.
     */
    private fun openEditor(item: AiFlawsItem) {
        AiFlawsEditDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("key_ai_flaws_item", item)
            }
            onConfirmListener = { updatedItem ->
                val index = addedItems.indexOfFirst { it.localId == updatedItem.localId }
                if (index >= 0) {
                    addedItems[index] = updatedItem
                } else {
                    addedItems.add(updatedItem)
                }
                refreshAddedItems()
            }
        }.show(supportFragmentManager, "AiFlawsEditDialogFragment")
    }

    /**
     * Sends a snapshot to the list view, then asks the ViewModel for the price of the product with
     * the current items.
     */
    private fun refreshAddedItems() {
        binding.aiFlawsAddedView.submitItems(addedItems.toList())
        val product = productData ?: return
        viewModel.loadPrice(product.id, addedItems)
    }

    /**
     * Enabled only with at least one item, a positive selectedTimeSec, and neither a price load
     * nor a submission in progress.
     */
    fun updatePayButtonState() {
        binding.mNewBottomLayout.payButton.isEnabled =
            addedItems.isNotEmpty() &&
                    selectedTimeSec > 0f &&
                    viewModel.priceLoading.value != true &&
                    viewModel.submitting.value != true
    }

    /**
     * Releases the player before the base class teardown.
     */
    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun onPause() {
        player.pause()
        super.onPause()
    }
}
