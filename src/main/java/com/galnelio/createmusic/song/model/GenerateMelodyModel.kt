/*
 * Holds a melody as a serializable list of note strings.
 */
package com.galnelio.createmusic.song.model

import java.io.Serializable

class GenerateMelodyModel (val notes: List<String>) : Serializable
