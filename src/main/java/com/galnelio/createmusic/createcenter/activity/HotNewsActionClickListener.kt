/*
 * Handles clicks on the hot news detail page: branch 0 opens a share dialog for the loaded news,
 * and any other branch starts the simple AI music creation page with the news as its source. Both
 * branches do nothing until the view model holds a loaded news item.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.createcenter.dialog.ShareWebPageDialogFragment
import com.galnelio.createmusic.createcenter.viewmodel.HotNewsDetailViewModel

/** Click handler of the hot news detail page: branch 0 shares the news, other branches start creating music from it. */
class HotNewsActionClickListener(
    private val activity: HotNewsDetailActivity,
    private val branch: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (branch) {
            0 -> {
                val hotNews = activity.viewModel.hotNews.value ?: return
                // An empty id from the loaded news falls back to the id the activity was opened
                // with.
                val id = hotNews.id.ifEmpty { activity.hotNewsId }
                // The share link is built from the resolved id, and the cover falls back to the
                // header image when the cover is empty.
                ShareWebPageDialogFragment.show(
                    activity.supportFragmentManager,
                    ShareModel(
                        type = "h5",
                        id = id,
                        targetUrl = "https://share2.app.example/hotNews/$id",
                        cover = hotNews.cover.ifEmpty { hotNews.header },
                        title = hotNews.title,
                        description = hotNews.description
                    )
                )
            }
            else -> {
                val hotNews = activity.viewModel.hotNews.value ?: return
                // The last two arguments are passed as empty strings for the hot news source.
                CreateAiMusicSimpleActivity.start(
                    activity,
                    hotNews.id.ifEmpty { activity.hotNewsId },
                    CreateAiMusicSource.HOT_NEWS,
                    "",
                    ""
                )
            }
        }
    }
}
