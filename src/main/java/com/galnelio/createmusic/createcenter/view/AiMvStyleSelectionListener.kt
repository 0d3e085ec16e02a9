/*
 * Passes a chosen style and its index on to the view's onStyleSelected callback, if one is set;
 * onStyleSelect first looks up the style at a row position and ignores positions outside the list.
 */
package com.galnelio.createmusic.createcenter.view

import com.galnelio.createmusic.createcenter.model.AiMvStyleModel

class AiMvStyleSelectionListener(
    private val styleView: AiMvCreateVisualStyleView
) : Function2<AiMvStyleModel, Int, Unit> {

    override fun invoke(model: AiMvStyleModel, index: Int) {
        styleView.onStyleSelected?.invoke(model, index)
    }

    /** Called by AiMvVisualStyleAdapter with the tapped row. */
    fun onStyleSelect(position: Int) {
        styleView.styleProvider.styles.getOrNull(position)?.let { invoke(it, position) }
    }
}
