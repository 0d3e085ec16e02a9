/*
 * Holds one nullable url, the app link a page asks to open.
 */
package com.galnelio.createmusic.base.model

/**
 * The "scheme" message from a web page: an app link to open.
 */
class H5SchemeModel {
    var url: String? = null
}
