/*
 * Marks a UI component as a LifecycleOwner and adds no members of its own.
 */
package com.galnelio.createmusic.base

import androidx.lifecycle.LifecycleOwner

interface IUiView : LifecycleOwner
