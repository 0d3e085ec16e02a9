/*
 * Hosts a ScaleTextureView inflated from a layout and connects it to a media3 Player as the video
 * output. setPlayer detaches the previous player and binds the new one at once if the surface
 * exists; otherwise the surface listener binds it when the surface becomes available. The size
 * methods push a width and height into the texture view and request a layout, differing only in
 * those numbers and the keepAspect flag.
 */
package com.galnelio.createmusic.newexoplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.ScaleTextureView

/**
 * 视频播放的自定义VIEW
 * @noinspection CustomViewStyleable
 */
class CustomVideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    val textureView: ScaleTextureView
    /**
     * Kept so the surface callback can bind it later when the surface was not ready at setPlayer
     * time.
     */
    private var player: Player? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_vidoe_player_layout, this, true)

        textureView = findViewById(R.id.textureView)

        // 监听 TextureView 的 Surface 状态
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture, width: Int, height: Int
            ) {
                // TextureView已准备，绑定播放器
                player?.apply {
                    setVideoTextureView(textureView)
                }
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture, width: Int, height: Int
            ) {

            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

            }
        }
    }

    /**
     * 设置播放器
     */
    fun setPlayer(player: Player?) {
        // The old player is cleared first so it stops rendering into this view before the new one
        // takes over.
        this.player?.clearVideoTextureView(textureView)
        this.player = player
        if (textureView.isAvailable && player != null) {
            player.setVideoTextureView(textureView)
        }
    }

    fun getPlayer(): Player? = this.player

    /**
     * 根据视频宽高{width}/{height} 设置视图content scaling
     */
    fun applyVideoSize(videoSize: VideoSize) {
        val w = videoSize.width
        val h = videoSize.height
        // 更新视频宽高并重新布局
        textureView.apply {
            videoWidth = w
            videoHeight = h
            keepAspect = true
            requestLayout()
        }
    }

    /**
     * Fits the view to the video's size keeping its aspect ratio.
     */
    fun updateVideoSize(videoSize: VideoSize) = applyVideoSize(videoSize)

    /**
     * Keeps the given width-to-height ratio (e.g. 1.78 for 16:9) whatever the decoded size.
     */
    fun setVideoWidthHeightRatio(ratio: Float) {
        textureView.apply {
            // RATIO_BASE fixes the height at 1000 so the ratio becomes integer dimensions: a ratio
            // of 1.5 gives 1500 by 1000.
            videoWidth = (RATIO_BASE * ratio).toInt()
            videoHeight = RATIO_BASE
            keepAspect = true
            requestLayout()
        }
    }

    /**
     * 设置动态视频宽高比例
     */
    fun setVideoSize(videoSize: VideoSize) {
        val w = videoSize.width
        val h = videoSize.height
        // 更新视频宽高并重新布局
        textureView.apply {
            videoWidth = w
            videoHeight = h
            // Unlike applyVideoSize, this passes keepAspect false along with the decoded width and
            // height.
            keepAspect = false
            requestLayout()
        }
    }

    companion object {
        private const val RATIO_BASE = 1000
    }
}
