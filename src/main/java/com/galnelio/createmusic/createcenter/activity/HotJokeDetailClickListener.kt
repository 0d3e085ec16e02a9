/*
 * Handles the two buttons of the hot joke detail screen, and does nothing while the view model has
 * no joke loaded. Action 0 shares the joke as a web page, using a bundled thumbnail as the cover;
 * the thumbnail is copied into the cache and reused on later shares. Any other action opens the
 * simple AI music creation screen for the joke. Both branches use the activity's hotJokeId when
 * the loaded joke's id is empty.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.createcenter.dialog.ShareWebPageDialogFragment
import com.galnelio.createmusic.weight.CTMToast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// View 点击监听器。
class HotJokeDetailClickListener(
    private val activity: HotJokeDetailActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                val hotJoke = activity.viewModel.hotJoke.value ?: return
                val shareImagePath = prepareShareThumbnail(activity)
                if (shareImagePath == null) {
                    CTMToast.showOtherStyledToast("分享图片加载失败，请重试")
                    return
                }
                // hotJoke.id 为空时使用传入的 hotJokeId
                val effectiveJokeId = hotJoke.id.ifEmpty { activity.hotJokeId }
                val shareId = effectiveJokeId
                val shareUrl = "https://share.example/hotJoke/$effectiveJokeId"
                ShareWebPageDialogFragment.show(
                    activity.supportFragmentManager,
                    ShareModel(
                        type = "h5",
                        id = shareId,
                        targetUrl = shareUrl,
                        cover = shareImagePath,
                        title = hotJoke.title,
                        description = "看看这个梗，能写出什么歌"
                    )
                )
            }

            else -> {
                val hotJoke = activity.viewModel.hotJoke.value ?: return
                CreateAiMusicSimpleActivity.start(
                    activity,
                    hotJoke.id.ifEmpty { activity.hotJokeId },
                    CreateAiMusicSource.HOT_JOKE,
                    "",
                    ""
                )
            }
        }
    }

    // 将本地分享缩略图复制到缓存目录并返回其路径，失败时返回 null。
    private fun prepareShareThumbnail(context: Context): String? {
        val shareDir = File(context.cacheDir, "share")
        val targetFile = File(shareDir, "hot_joke_share_thumbnail.png")
        // A cached copy is reused only if it is non-empty, so a zero-length file left by a failed
        // write gets copied again.
        if (targetFile.isFile && targetFile.length() > 0) {
            return targetFile.absolutePath
        }
        return try {
            // If the directory is missing and cannot be created, the method returns null instead
            // of throwing.
            if (!shareDir.exists() && !shareDir.mkdirs()) {
                return null
            }
            context.resources.openRawResource(R.drawable.icon_hot_joke_share_thumbnail).use { input ->
                FileOutputStream(targetFile).use { output ->
                    input.copyTo(output)
                }
            }
            // The file is checked again after the copy, so an empty result gives null instead of
            // an unusable path.
            targetFile.takeIf { it.isFile && it.length() > 0 }?.absolutePath
        } catch (error: IOException) {
            null
        }
    }
}
