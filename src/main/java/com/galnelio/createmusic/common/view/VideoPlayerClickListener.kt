/*
 * Handles taps on the video player. Mode 0 toggles playback of exoPlayer and does nothing while it
 * is null. Any other mode shows or hides the play icon and progress view together.
 */
package com.galnelio.createmusic.common.view

import android.view.View

class VideoPlayerClickListener(val playerView:CommonVideoPlayerView,val mode:Int):View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode){
            0->{
                playerView.exoPlayer?.let {
                    if(it.isPlaying()){
                        it.pause()
                    }else{
                        it.play()
                    }
                }
            }
            else->{
                playerView.binding.apply {
                    // The icon's visibility alone picks the branch, so both views switch as a
                    // pair.
                    if (vcpvPlayIcon.visibility == View.VISIBLE) {
                        vcpvPlayIcon.visibility = View.GONE
                        progressView.visibility = View.GONE
                    } else {
                        vcpvPlayIcon.visibility = View.VISIBLE
                        progressView.visibility = View.VISIBLE
                    }
                }
            }
        }

    }
}
