/*
 * Declares the ShapeType annotation, whose SOURCE retention drops it from compiled classes.
 */
package com.galnelio.createmusic.utils

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ShapeType
