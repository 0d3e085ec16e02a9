/*
 * Serializable option that pairs an id and a title with a mutable selection flag.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class MusicServiceProductTypeModel(val id: String, val title: String, var isSelect: Boolean) : Serializable {
}
