/*
 * Declares a class with no fields or methods.
 */
package com.galnelio.createmusic.work.helper

class WorkRecordingModifyHelper {
}
