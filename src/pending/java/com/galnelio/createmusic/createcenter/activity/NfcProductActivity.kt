/*
 * Plays a video and starts an order. initView reads the object id and type from the intent and
 * wires the player controls. afterCreate loads the personal MV product list and passes each posted
 * product to publishOrder with resultLauncher. Each publishOrderFailed value or WXPaySuccessEvent
 * clears that product. The lazily built player is paused in onPause and released in onDestroy.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.createcenter.viewmodel.NfcProductViewModel
import com.galnelio.createmusic.databinding.ActivityNfcProductBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class NfcProductActivity : BaseActivity<ActivityNfcProductBinding, NfcProductViewModel>() {
    companion object

    override fun getViewModelClass(): Class<NfcProductViewModel> =
        NfcProductViewModel::class.java

    var objectId = ""

    var objectType = ""

    var orderId = ""

    /**
     * Built on first use, which initView triggers through binding.i.setPlayer.
     * NfcProductPlayerListener pushes player state back into this activity's views.
     */
    val player: CommonExoplayer by lazy {
        CommonExoplayer(this, NfcProductPlayerListener(this))
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Any returned result, OK or cancelled, makes this activity
     * report RESULT_OK to its own caller.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        setResult(RESULT_OK)
    }

    override fun initView() {
        // Missing extras become empty strings. The click below captures these locals, not the
        // objectId and objectType fields.
        val extraObjectId = intent.getStringExtra("key_object_id") ?: ""
        val extraObjectType = intent.getStringExtra("key_object_type") ?: ""
        binding.i.setPlayer(player.player)
        binding.h.setProgressDrawable(R.drawable.seek_bar_drawable_style5)
        binding.g.binding.b.setOnClickListener {
            viewModel.createOrder(extraObjectId, extraObjectType)
        }
        binding.c.setOnClickListener { player.reload() }
        binding.i.setOnClickListener { player.togglePlayOrPause() }
        binding.b.setOnClickListener { player.togglePlayOrPause() }
        binding.h.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekStart() {
            }

            // Only the end of a drag seeks, so the playback position stays put while the user
            // drags.
            override fun onSeekEnd(seekPosition: Long) {
                player.seekTo(seekPosition)
            }
        })
    }

    override fun afterCreate() {
        viewModel.getPersonalMvProductList()
        viewModel.personalMvProduct.observe(this) {
            viewModel.publishOrder(this, it, resultLauncher)
        }
        viewModel.publishOrderResult.observe(this) {
        }
        viewModel.publishOrderFailed.observe(this) {
            viewModel.clearPersonalMvProduct()
        }
        disposables.add(
            RxBus.getInstance()
                .observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.clearPersonalMvProduct()
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityNfcProductBinding {
        return ActivityNfcProductBinding.inflate(inflater)
    }
}
