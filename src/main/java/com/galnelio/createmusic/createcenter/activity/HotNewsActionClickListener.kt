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
    /**
     * Both branches read the current news from the view model and do nothing while it is still
     * null, so early taps are ignored.
     */
    override fun onClick(view: View?) {
        when (branch) {
            0 -> {
                val hotNews = (activity.viewModelDelegate.value as HotNewsDetailViewModel).hotNews.value ?: return
                // An empty id on the loaded news falls back to the id the page was opened with, so
                // the share link and shareId are never built from an empty id.
                val id = hotNews.id.ifEmpty { activity.newsIdDelegate.value as String }
                ShareWebPageDialogFragment.show(
                    activity.supportFragmentManager,
                    ShareModel(
                        type = "h5",
                        shareId = id,
                        url = "https://share2.app.example/hotNews/$id",
                        imgUrl = hotNews.cover.ifEmpty { hotNews.header },
                        title = hotNews.title,
                        content = hotNews.description
                    )
                )
            }
            else -> {
                val hotNews = (activity.viewModelDelegate.value as HotNewsDetailViewModel).hotNews.value ?: return
                CreateAiMusicSimpleActivity.start(
                    activity,
                    hotNews.id.ifEmpty { activity.newsIdDelegate.value as String },
                    CreateAiMusicSource.HOT_NEWS,
                    "",
                    ""
                )
            }
        }
    }
}
