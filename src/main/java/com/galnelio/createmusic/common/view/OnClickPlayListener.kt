/*
 * Declares one no-argument callback for implementers to react to a play click.
 */
package com.galnelio.createmusic.common.view

interface OnClickPlayListener {
    fun onPlayClick()
}
