package com.galnelio.createmusic.createcenter.model

/**
 * The MV visual style list item is the style entry the view model loads (AiMvCreateViewModel.styleList).
 */
typealias AiMvVisualStyleData = AiMvStyleModel
