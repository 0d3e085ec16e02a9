/*
 * Declares NotificationUtils as a singleton object that has no members.
 */
package com.galnelio.createmusic.utils

object NotificationUtils
