/*
 * Supplies the custom music creators for one category, read from saved state under
 * "creator_category". If that key is absent, the category falls back to "professional".
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.network.ApiUtil

class CustomMusicCreatorListViewModel(savedState: SavedStateHandle) : BasePageViewModel<CustomMusicCreator>() {

    val category: String = savedState.get<String>("creator_category") ?: "professional"

    /**
     * The page argument is ignored, so every page requests the same category list.
     */
    override suspend fun fetchPage(page: Int) = ApiUtil.getProductApi().getCustomMusicCreatorCategoryList(category)
}
