/*
 * Serializable id, name and VIP flag of one sound effect.
 */
package com.galnelio.createmusic.work.model

import java.io.Serializable

data class SoundEffectBean(
    val id: String,
    val name: String,
    val isVip: Boolean,
) : Serializable
