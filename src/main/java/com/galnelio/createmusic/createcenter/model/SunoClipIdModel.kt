/*
 * Carries one clip id string; being Serializable, instances can be written to Java object streams.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class SunoClipIdModel(
    val clip_id: String,
) : Serializable
