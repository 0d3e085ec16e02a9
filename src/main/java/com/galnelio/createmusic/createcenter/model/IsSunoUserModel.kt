/*
 * Wraps the single isSunoUser flag in a Serializable object.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class IsSunoUserModel(val isSunoUser: Boolean) : Serializable
