/*
 * Shows a work's cover, title and duration with a play indicator and a seekable progress bar, all
 * driven by one CommonExoplayer created in init. The player's listener pushes playing state and
 * progress into the views. The progress bar's seek listener maps a fraction back to a position in
 * the player's duration. As a DefaultLifecycleObserver it pauses on onPause and releases the
 * player on onDestroy, but this only happens once the view is registered with a lifecycle.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.databinding.ViewCommonPublishWorkPlayBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class CommonPublishWorkPlayView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), DefaultLifecycleObserver {

   val player : CommonExoplayer

    private val binding: ViewCommonPublishWorkPlayBinding

    init {
       binding = ViewCommonPublishWorkPlayBinding.inflate(LayoutInflater.from(context), this, true)

      player = CommonExoplayer(context, object : CommonExoplayer.OnPlayerListener() {
           override fun onPlayingChanged(playing: Boolean) {
               binding.viewPlay.setIsPlay(playing)
           }

           override fun onProgress(progress: Long, max: Long) {
               // Turns progress into a fraction of the whole. For example, 30000 of 120000 gives
               // 0.25, so viewPlay gets 25 on its percent scale and viewProgress gets 0.25.
               val p = progress.toFloat() / max
               binding.viewPlay.setProgress(p * 100f)
               binding.viewProgress.setProgress(p)
           }
       }, 200)

        // The seek value is a fraction of the duration. For example, 0.5 of a 180000 duration
        // seeks to 90000.
        binding.viewProgress.setOnSeekListener { progress ->
            val target = (player.getDuration() * progress).toLong()
            player.seekTo(target)
        }
    }

    /**
     * Exposes the replace-cover view so that callers can attach their own handling to it.
     */
    val viewReplaceCover:View
        get() = binding.viewReplaceCover
    fun bindData(cover:String?, url: String?, title: String?, duration: String?) {
        setCoverPath(cover)
        binding.textWorkTitle.text = title
        binding.textDuration.text = duration.orEmpty()
        // The url reaches the view only through this listener on the cover image, which gets it
        // together with 2.
        binding.imgCover.setOnClickListener(CommonViewClickListener(this, url, 2))
    }

    fun setTitle(title:String){
        binding.textWorkTitle.text = title
    }

    fun setCoverPath(cover: String?) {
        binding.imgCover.loadImageWithOptions(cover)
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        player.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After release the player is not recreated, so this view cannot play again after
        // onDestroy.
        player.release()
    }
}
