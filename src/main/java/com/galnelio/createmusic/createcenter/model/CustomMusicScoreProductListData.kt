package com.galnelio.createmusic.createcenter.model

// 乐谱列表范数据
data class CustomMusicScoreProductListData(
    val list: List<CustomMusicScoreProduct> = emptyList(),
    val hasMore: Boolean = false
)
