/*
 * Declares an empty class with no members, state or behavior.
 */
package com.galnelio.createmusic.personal.utils

class AIImplicit
