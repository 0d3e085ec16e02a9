/*
 * Shows a paged work list for one hot news item, plugging HotNewsWorkListViewModel into the shared
 * list fragment and holding back the inherited resume step until an id exists.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.fragment.CommonWorkPageListFragment
import com.galnelio.createmusic.createcenter.viewmodel.HotNewsWorkListViewModel

class HotNewsWorkListFragment : CommonWorkPageListFragment() {

    private val viewModel: HotNewsWorkListViewModel by viewModels()

    override fun onResumed(isViewCreated: Boolean) {
        // While hotNewsId is empty, the base onResumed is never called, for either value of
        // isViewCreated.
        if (viewModel.hotNewsId.isNotEmpty()) {
            super.onResumed(isViewCreated)
        }
    }

    override fun getViewModel(): BasePageViewModel<*> = viewModel
}
