/*
 * Serializable grouping of up to four UserMusicianModel entries, one per named field, each null
 * when absent.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class UserMusiciansModel(
    val netcase: UserMusicianModel? = null,
    val netcaseAI: UserMusicianModel? = null,
    val tencent: UserMusicianModel? = null,
    val douyin: UserMusicianModel? = null
) : Serializable
