package com.galnelio.createmusic.personal.activity

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkBinding

// Receives text for the local work upload screen:
//   mode 0 -> selected cover
//   mode 1 -> lyric author name
//   other  -> song author name
class UploadLocalWorkInputCallback(
    val activity: UploadLocalWorkActivity,
    val mode: Int
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        when (mode) {
            0 -> {
                // text must be non-null here, or !! throws; the preview is rebound even when there
                // is no project.
                activity.localWorkProject?.let { it.cover = text!! }
                val binding = activity.binding as ActivityUploadLocalWorkBinding
                binding.publishWorkPlayView.bindData(
                    text,
                    activity.localWorkProject?.uploadFilePath,
                    "(暂无作品名称)",
                    UserSessionManager.getInstance().getUserNickName()
                )
            }

            1 -> {
                // An empty name falls back to the current user's nickname
                if (text!!.length == 0) {
                    activity.binding.tvLyricUserName.setText(
                        UserSessionManager.getInstance().getUserNickName()
                    )
                    activity.localWorkProject?.let { it.lyricUserName = text }
                } else {
                    activity.binding.tvLyricUserName.setText(text)
                    activity.localWorkProject?.let { it.lyricUserName = text }
                }
            }

            else -> {
                // Same rule as mode 1, for the song author: empty input shows the nickname and
                // clears the project's songUserName.
                if (text!!.length == 0) {
                    activity.binding.tvSongUserName.setText(
                        UserSessionManager.getInstance().getUserNickName()
                    )
                    activity.localWorkProject?.let { it.songUserName = text }
                } else {
                    activity.binding.tvSongUserName.setText(text)
                    activity.localWorkProject?.let { it.songUserName = text }
                }
            }
        }
    }
}
