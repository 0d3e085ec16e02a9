/*
 * Shows a service description, with its titles highlighted by ServiceDescriptionFormatter, and
 * hides the text when the description is null or blank.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.galnelio.createmusic.common.utils.ServiceDescriptionFormatter
import com.galnelio.createmusic.databinding.ViewCustomMusicDescriptionBinding

class CustomMusicDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewCustomMusicDescriptionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        orientation = VERTICAL
    }

    fun setDescription(description: String?) {
        binding.descriptionText.text = ServiceDescriptionFormatter.highlightTitles(
            context,
            description
        )
        // Visibility is decided from the raw description, not the formatted result. Null, empty or
        // whitespace-only input hides the view.
        binding.descriptionText.isVisible = !description.isNullOrBlank()
    }
}
