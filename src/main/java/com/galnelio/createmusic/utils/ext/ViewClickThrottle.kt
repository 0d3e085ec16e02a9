/*
 * Declares a class with an empty body and no behaviour.
 */
package com.galnelio.createmusic.utils.ext

class ViewClickThrottle {

}
