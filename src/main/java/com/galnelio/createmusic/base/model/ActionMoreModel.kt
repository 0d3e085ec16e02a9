/*
 * An empty Serializable class with no fields or methods.
 */
package com.galnelio.createmusic.base.model

import java.io.Serializable

class ActionMoreModel : Serializable {
}
