/*
 * Declares an empty singleton object that has no members or behavior.
 */
package com.galnelio.createmusic.utils

object DouyinShareFileUtil {
}
