/*
 * Wraps a single photo URL string in a Serializable holder.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class InputInfoModel(val photoUrl: String): Serializable {

}
