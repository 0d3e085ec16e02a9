/*
 * A ViewModel subclass with no members, extended by BasePageViewModel.
 */
package com.galnelio.createmusic.common.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
