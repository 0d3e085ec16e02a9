/*
 * Handles taps on the mini player, where the action value fixed at construction picks the result:
 * 0 opens the play-list dialog, and any other value opens a detail screen chosen by the shared
 * queue state.
 */
package app.player.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.fragment.PlayMiniListFragment
import com.galnelio.createmusic.player.view.PlayerMiniView
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity
import com.galnelio.createmusic.work.activity.WorkDetailActivity

/**
 * 迷你播放器点击监听器
 */
class MiniPlayerClickListener(
    val miniView: PlayerMiniView,
    val action: Int  // 0:列表 其他:跳转
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The cast throws ClassCastException unless the mini view's context is a
                // FragmentActivity.
                val fragmentManager = (miniView.context as FragmentActivity).supportFragmentManager
                PlayMiniListFragment().show(fragmentManager, "PlayMiniListFragment")
            }
            else -> {
                if (PlaybackQueueManager.queueState.value.isMyWorkQueue) {
                    // If there is no current track, the tap does nothing.
                    MusicPlaybackController.getCurrentMusic()?.let { current ->
                        MyWorkDetailActivity.start(miniView.context, current.id)
                    }
                } else {
                    WorkDetailActivity.startAtCurrentPosition(miniView.context)
                }
            }
        }
    }
}
