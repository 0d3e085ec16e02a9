/*
 * Applies data delivered to the hot joke detail screen, with kind deciding how the payload is
 * read. Kind 0 takes a HotJokeModel and paints the gradient background, title, header and work
 * count. It then points the embedded work list at the model's id. Any other kind takes a sort
 * index and reloads that list. Both paths reach the list through the fragment in fragment_content
 * and change its view model before calling refreshList.
 */
package com.galnelio.createmusic.createcenter.activity

import android.graphics.drawable.GradientDrawable
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.fragment.HotJokeWorkListFragment
import com.galnelio.createmusic.createcenter.model.HotJokeModel
import com.galnelio.createmusic.createcenter.viewmodel.HotJokeWorkListViewModel
import com.galnelio.createmusic.ext.parseColorOrDefault

class HotJokeDataHandler(
    val activity: HotJokeDetailActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val model = p as HotJokeModel
                // Each gradient end is built by parseColorOrDefault from the model's top or bottom
                // colour, together with the hot_joke_default_background resource.
                activity.getBinding().backgroundView.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        parseColorOrDefault(R.color.hot_joke_default_background, model.backgroundTopColor, activity),
                        parseColorOrDefault(R.color.hot_joke_default_background, model.backgroundBottomColor, activity)
                    )
                )
                activity.getBinding().toolbar.setTitle(model.title)
                activity.getBinding().headerView.setData(model)
                activity.getBinding().workCountView.setWorkCount(model.workCount)
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as? HotJokeWorkListFragment
                if (fragment != null) {
                    // An empty model id falls back to the id the activity already holds; if both
                    // are empty, the list is left alone.
                    val resolvedId = model.id.ifEmpty { activity.hotJokeId }
                    if (resolvedId.isNotEmpty()) {
                        val viewModel = fragment.getViewModel() as HotJokeWorkListViewModel
                        // The list reloads only when the id actually changes, so delivering the
                        // same model again does not refetch it.
                        if (viewModel.hotJokeId != resolvedId) {
                            viewModel.hotJokeId = resolvedId
                            fragment.refreshList()
                        }
                    }
                }
            }
            else -> {
                val index = p as Int
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as? HotJokeWorkListFragment
                if (fragment != null) {
                    val viewModel = fragment.getViewModel() as HotJokeWorkListViewModel
                    // The sort index is stored even before any joke id is set, but the list
                    // reloads only once an id exists.
                    viewModel.sortType = index
                }
                if (fragment != null) {
                    val viewModel = fragment.getViewModel() as HotJokeWorkListViewModel
                    if (viewModel.hotJokeId.length > 0) {
                        fragment.refreshList()
                    }
                }
            }
        }
    }
}
