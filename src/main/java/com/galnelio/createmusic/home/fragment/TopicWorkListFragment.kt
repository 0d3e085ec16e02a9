/*
 * Shows a paged list of works for one topic. Loading waits until a non-empty topic id has been
 * set, and setting a new id triggers a refresh.
 */
package com.galnelio.createmusic.home.fragment

import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.fragment.CommonWorkPageListFragment
import com.galnelio.createmusic.home.viewmodel.TopicWorkListViewModel

class TopicWorkListFragment : CommonWorkPageListFragment() {

    private val viewModel: TopicWorkListViewModel by viewModels()

    /**
     * Empty ids and ids equal to the current one are ignored, so the list refreshes only when the
     * topic actually changes.
     */
    fun setTopicId(topicId: String) {
        if (topicId.isEmpty()) {
            return
        }
        if (viewModel.topicId == topicId) {
            return
        }
        viewModel.topicId = topicId
        refreshList()
    }

    override fun onResumed(firstResumed: Boolean) {
        // Nothing to load until a topic has been set
        if(viewModel.topicId.isEmpty()){
            return
        }
        super.onResumed(firstResumed)
    }

    override fun getViewModel(): BasePageViewModel<*> {
        return viewModel
    }
}
