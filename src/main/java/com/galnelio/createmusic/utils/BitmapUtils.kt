package com.galnelio.createmusic.utils

object BitmapUtils {
}
