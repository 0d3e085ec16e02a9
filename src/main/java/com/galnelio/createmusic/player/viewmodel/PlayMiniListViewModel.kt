package com.galnelio.createmusic.player.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Adds nothing to BaseViewModel.
 */
class PlayMiniListViewModel : BaseViewModel()
