/*
 * Immutable service record whose isChecked, isHighlighted and hasAnimation flags are false unless
 * given; strings default empty.
 */
package com.galnelio.createmusic.market.model

data class PublishServiceV2Model(
    val id: String = "",
    val icon: String = "",
    val title: String = "",
    val desc: String = "",
    val isChecked: Boolean = false,
    val isHighlighted: Boolean = false,
    val hasAnimation: Boolean = false
)
