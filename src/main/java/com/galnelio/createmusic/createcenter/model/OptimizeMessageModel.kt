/*
 * Holds a single message, which may be null.
 */
package com.galnelio.createmusic.createcenter.model

class OptimizeMessageModel(
    val message: String?,
)
