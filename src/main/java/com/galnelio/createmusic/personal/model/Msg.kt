/*
 * A Serializable pair of a title and a showTags string.
 */
package com.galnelio.createmusic.personal.model

import java.io.Serializable

class Msg(
    val title: String, val showTags: String
) : Serializable
