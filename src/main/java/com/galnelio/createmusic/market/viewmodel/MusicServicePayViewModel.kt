/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.galnelio.createmusic.market.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class MusicServicePayViewModel : BaseViewModel() {

}
