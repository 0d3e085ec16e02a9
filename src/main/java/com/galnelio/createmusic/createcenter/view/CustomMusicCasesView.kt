/*
 * Shows a vertical list of music cases and plays an audio preview for at most one case at a time.
 * Tapping a case with a non-blank audio value either stops the running preview (same case) or
 * releases it and builds a new player. That player's listeners push position and duration into the
 * adapter and stop the preview when playback ends or fails. Each callback first checks that its
 * player is still the one held in the player field, so a released player's late callbacks do
 * nothing. stopPreview resets the field, the current id and the adapter selection, and also runs
 * when the view leaves the window.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCaseAdapter
import com.galnelio.createmusic.createcenter.model.CustomMusicCase
import com.galnelio.createmusic.databinding.ViewCustomMusicCasesBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class CustomMusicCasesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewCustomMusicCasesBinding.inflate(LayoutInflater.from(context), this, true)
    private val caseAdapter: CustomMusicCaseAdapter = CustomMusicCaseAdapter(
        onCaseClick = { item ->
            if (item.audio.isNotBlank()) {
                // Tapping the case that is already playing works as a toggle and only stops it.
                if (currentCaseId == item.id) {
                    stopPreview()
                } else {
                    // The previous player is released before a new one is built, so two previews
                    // never play at once.
                    stopPreview()
                    try {
                        CommonExoplayer(context = context).apply {
                            // Assigned before any listener is attached, so the identity checks
                            // inside those listeners match this instance from the first callback
                            // on.
                            this@CustomMusicCasesView.player = this
                            setOnPlayerListener(object : CommonExoplayer.OnPlayerListener() {
                                override fun onPlayingChanged(isPlaying: Boolean) = Unit

                                override fun onProgress(currentPosition: Long, duration: Long) {
                                    if (this@CustomMusicCasesView.player != this@apply) return
                                    // While the user is dragging, progress updates are dropped so
                                    // they do not move the position under the user's finger.
                                    if (caseAdapter.isSeeking) return
                                    caseAdapter.progressMs = currentPosition
                                    caseAdapter.durationMs = duration
                                    // Only the selected row is redrawn. If the list no longer
                                    // holds the selected id, the index is -1 and nothing is
                                    // refreshed.
                                    val index = caseAdapter.items.indexOfFirst { it.id == caseAdapter.selectedId }
                                    if (index >= 0) caseAdapter.notifyItemChanged(index)
                                }
                            })
                            this.getPlayer()?.addListener(object : Player.Listener {
                                override fun onPlaybackStateChanged(playbackState: Int) {
                                    if (playbackState == Player.STATE_ENDED && this@CustomMusicCasesView.player == this@apply) {
                                        stopPreview()
                                    }
                                }

                                override fun onPlayerError(error: PlaybackException) {
                                    if (this@CustomMusicCasesView.player == this@apply) {
                                        stopPreview()
                                        Toast.makeText(
                                            context,
                                            "\u8bd5\u542c\u5931\u8d25",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            })
                            // The id and the adapter selection are set before playUrl, so progress
                            // callbacks find the selected row.
                            currentCaseId = item.id
                            caseAdapter.selectCase(item.id)
                            playUrl(item.audio)
                        }
                    } catch (e: Exception) {
                        // Any exception while building or starting the player resets the state and
                        // shows the same short toast as a playback error.
                        stopPreview()
                        Toast.makeText(
                            context,
                            "\u8bd5\u542c\u5931\u8d25",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        },
        onCaseSeek = { item, targetMs ->
            if (currentCaseId == item.id) {
                // The player's duration is used when it is positive, otherwise the item's duration
                // times 1000. For example, the player reports 0 and item.duration is 95: totalMs
                // is 95000, so a target of 120000 is clamped to 95000. A negative item duration
                // becomes 0 and no seek happens.
                val totalMs = player?.duration()
                    ?.takeIf { it > 0L }
                    ?: item.duration.coerceAtLeast(0) * 1000L
                if (totalMs > 0L) player?.seekTo(targetMs.coerceIn(0L, totalMs))
            }
        }
    )
    private var player: CommonExoplayer? = null
    /**
     * Id of the case whose preview is playing, or null when none is. Only this class can change
     * it.
     */
    var currentCaseId: String? = null
        private set

    init {
        orientation = VERTICAL
        binding.caseList.layoutManager = LinearLayoutManager(context)
        binding.caseList.adapter = caseAdapter
    }

    fun submitCases(items: List<CustomMusicCase>) {
        caseAdapter.submitList(items)
        // The list is hidden when it has no items.
        binding.caseList.isVisible = items.isNotEmpty()
    }

    fun stopPreview() {
        // Detach before releasing so callbacks fired during release are ignored
        val current = player
        player = null
        currentCaseId = null
        caseAdapter.selectCase(null)
        current?.release()
    }

    override fun onDetachedFromWindow() {
        // Releases the player when the view goes off screen, so audio does not keep playing and
        // the player is not left open.
        stopPreview()
        super.onDetachedFromWindow()
    }
}
