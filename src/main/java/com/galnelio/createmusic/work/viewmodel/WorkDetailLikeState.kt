/*
 * Whether a work is liked, together with its like count, so the two can change as one value.
 */
package com.galnelio.createmusic.work.viewmodel

data class WorkDetailLikeState(
    val isLiked: Boolean,
    val likeCount: Int,
)
