/*
 * Declares an empty class with no members or behaviour.
 */
package com.galnelio.createmusic.common.mmkv

class MMKVHelper
