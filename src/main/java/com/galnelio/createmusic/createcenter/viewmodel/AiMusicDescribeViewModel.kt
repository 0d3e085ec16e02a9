/*
 * Declares an empty view model that only inherits BaseViewModel behaviour.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class AiMusicDescribeViewModel: BaseViewModel() {
}
