/*
 * Extends the web-page share sheet with a music path. show builds a ShareModel from an
 * AiMusicModel and opens the sheet. send overrides the parent's method so that an AI-music model
 * with an mp3 URL is shared as music. Everything else, including models of other types, falls back
 * to the parent's web-page share. The parent's share still loads the thumbnail first and passes
 * its bitmap to this send.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.ObjectUtils

/**
 * Shares an AI song (or an invitation, given as "key_share_model") to WeChat: a song with audio is
 * sent as music, anything else as a web page.
 */
class ShareAiMusicDialogFragment : ShareWebPageDialogFragment() {

    companion object {
        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, aiMusic: AiMusicModel) {
            // Sharing needs a signed-in user, like the other share sheets.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.start(context)
                return
            }
            // The share link is built from the song's id.
            val model = ShareModel(
                ShareModel.TYPE_AI_MUSIC,
                aiMusic.id,
                "https://www.musicapp.example/aiMusic/${aiMusic.id}",
                aiMusic.cover,
                aiMusic.title,
                aiMusic.tags,
                aiMusic.audio,
                aiMusic.user.nickName.orEmpty(),
                aiMusic.duration,
                aiMusic.lyric,
            )
            ShareAiMusicDialogFragment().apply {
                // Stored under the same key the parent's shareModel getter reads.
                arguments = Bundle().apply { putParcelable("key_share_model", model) }
            }.show(fragmentManager, ShareAiMusicDialogFragment::class.java.simpleName)
        }
    }

    override fun send(model: ShareModel, thumb: Bitmap?, scene: Int) {
        // An AI-music model with an empty mp3Url takes the web-page path.
        if (model.type == ShareModel.TYPE_AI_MUSIC && model.mp3Url.isNotEmpty()) {
            WeChatShareManager.getInstance().shareMusic(model.title, model.description, thumb, model.mp3Url, scene)
            // Closes the sheet after handing the share off, just as the parent's send does.
            dismissAllowingStateLoss()
        } else {
            super.send(model, thumb, scene)
        }
    }
}
