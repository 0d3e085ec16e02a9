/*
 * Empty BaseViewModel subclass that adds no state or methods of its own.
 */
package com.galnelio.createmusic.home.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class WelcomeViewModel: BaseViewModel() {
}
