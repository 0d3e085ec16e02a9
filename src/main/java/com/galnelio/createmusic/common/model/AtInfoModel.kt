/*
 * Serializable span record of location, length and userId, plus a mutable userName.
 */
package com.galnelio.createmusic.common.model

import java.io.Serializable

class AtInfoModel(val location: Int, val length: Int, val userId: String) : Serializable {
    var userName: String = ""
}
