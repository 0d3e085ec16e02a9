/*
 * Serializable wrapper around a single String payload named data.
 */
package com.galnelio.createmusic.base.model

import java.io.Serializable

class SavePicModel(val data: String) : Serializable
