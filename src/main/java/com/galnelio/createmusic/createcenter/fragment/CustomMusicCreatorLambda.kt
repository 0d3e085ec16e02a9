/*
 * Handles events from the creator list. Selector 0 moves the adapter's highlight to the given
 * creator and redraws only the old and new rows. Any other selector asks the view model to apply
 * the creator for the fragment's category, and shows a toast when the view model reports failure.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.weight.CTMToast

/**
 * Creator list callback; [selector] 0 updates the highlighted item, otherwise the creator is applied.
 */
class CustomMusicCreatorLambda(val fragment: CustomMusicCreatorFragment, val selector: Int) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        val creator = item as CustomMusicCreator?
        when (selector) {
            0 -> {
                run {
                    val localAdapter = fragment.adapter.value
                    val newSelectedId = creator?.id

                    if (newSelectedId != localAdapter.selectedId) {
                        // The old row must be found before selectedId changes, because a lookup
                        // afterwards would match the new id. Example: the selection moves from id
                        // 5 at index 2 to id 7 at index 4, so rows 2 and 4 are notified.
                        val oldIndex = localAdapter.items.indexOfFirst { it.id == localAdapter.selectedId }

                        localAdapter.selectedId = newSelectedId

                        val newIndex = localAdapter.items.indexOfFirst { it.id == newSelectedId }

                        // An index of -1, meaning no row has that id, is skipped rather than
                        // notified.
                        if (oldIndex >= 0) {
                            localAdapter.notifyItemChanged(oldIndex)
                        }

                        if (newIndex >= 0 && newIndex != oldIndex) {
                            localAdapter.notifyItemChanged(newIndex)
                        }
                    }
                }
            }
            else -> {
                run {
                    // The creator is asserted non-null on this path. A false result shows the
                    // string resource asking the user to find another creator.
                    val result = fragment.viewModel.value.selectCreator(creator!!, fragment.category.value)

                    if (!result) {
                        CTMToast.showOtherStyledToast(fragment.getString(com.galnelio.createmusic.R.string.no_found_create_music_find_other))
                    }
                }
            }
        }
    }
}
