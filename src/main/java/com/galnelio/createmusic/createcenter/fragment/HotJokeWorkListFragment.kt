/*
 * Shows a paged work list for one hot joke, plugging HotJokeWorkListViewModel into the shared list
 * fragment and holding back the inherited resume step until a joke id exists.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.fragment.CommonWorkPageListFragment
import com.galnelio.createmusic.createcenter.viewmodel.HotJokeWorkListViewModel

class HotJokeWorkListFragment : CommonWorkPageListFragment() {

    private val viewModel: HotJokeWorkListViewModel by viewModels()

    override fun onResumed(isViewCreated: Boolean) {
        // While hotJokeId is empty, the base onResumed is never called, for either value of
        // isViewCreated.
        if (viewModel.hotJokeId.isNotEmpty()) {
            super.onResumed(isViewCreated)
        }
    }

    override fun getViewModel(): BasePageViewModel<*> = viewModel
}
