/*
 * Shows the work list of one activity through CommonWorkPageListFragment, backed by a
 * fragment-scoped ActivityWorkListViewModel whose activityId gates all loading.
 */
package com.galnelio.createmusic.home.fragment

import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.fragment.CommonWorkPageListFragment
import com.galnelio.createmusic.home.viewmodel.ActivityWorkListViewModel

/**
 * Work list of one activity (competition); it loads nothing until an activity id is set.
 */
class ActivityWorkListFragment : CommonWorkPageListFragment() {

    val viewModel: ActivityWorkListViewModel by viewModels()

    /** Reloads the list from the first page, e.g. after the activity id changed. */
    fun reloadData() {
        refreshList()
    }

    override fun onResumed(isFirstResume: Boolean) {
        // Nothing to load until an activity has been set
        if (viewModel.activityId.isEmpty()) {
            // Returning before super skips the base class's whole onResumed while activityId is
            // empty.
            return
        }
        super.onResumed(isFirstResume)
    }

    /**
     * Hands the base list this fragment's own view model.
     */
    override fun getViewModel(): BasePageViewModel<*> = viewModel
}
