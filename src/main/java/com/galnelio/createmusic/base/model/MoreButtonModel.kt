/*
 * Serializable wrapper for a single isShown value, typed as String.
 */
package com.galnelio.createmusic.base.model

import java.io.Serializable

class MoreButtonModel(val isShown: String) : Serializable
