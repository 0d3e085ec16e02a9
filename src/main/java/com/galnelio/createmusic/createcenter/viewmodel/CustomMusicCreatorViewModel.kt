/*
 * Keeps the chosen custom music creator and its category in a SavedStateHandle, so the choice
 * outlives process recreation. selectedCreator turns the stored JSON back into a
 * CustomMusicCreator whenever the key changes. selectCreator writes that key, and it refuses a
 * non-null creator whose category isCategoryAllowed rejects.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.utils.GsonUtil

class CustomMusicCreatorViewModel(val savedState: SavedStateHandle) : ViewModel() {

    val selectedCreator = savedState.getLiveData<String?>("selected_creator").map {
        GsonUtil.fromJson<CustomMusicCreator>(it, CustomMusicCreator::class.java)
    }

    fun isCategoryAllowed(category: String): Boolean {
        return when (category) {
            "professional" -> true
            "premium" -> savedState.get<Boolean>("allow_premium_creator") == true
            else -> false
        }
    }

    fun setCategory(category: String) {
        // Any other value is silently ignored, and the stored category stays as it was.
        if (category != "professional" && category != "premium") {
            return
        }
        savedState.set("creator_category", category)
    }

    fun selectCreator(creator: CustomMusicCreator?, creatorCategory: String): Boolean {
        if (creator != null && !isCategoryAllowed(creatorCategory)) {
            return false
        }

        // A null creator clears the selection and skips the category check, so the category is
        // stored even when it is not allowed.
        val creatorData = if (creator != null) GsonUtil.getGson().toJson(creator) else null
        savedState.set("selected_creator", creatorData)
        savedState.set("selected_creator_category", creatorCategory)
        return true
    }
}
