/*
 * A BaseViewModel subclass that adds no members of its own.
 */
package com.galnelio.createmusic.common.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class CommonAtUserViewModel : BaseViewModel() {
}
