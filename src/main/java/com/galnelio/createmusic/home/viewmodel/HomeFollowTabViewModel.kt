/*
 * The home follow-tab ViewModel adds nothing to BaseViewModel.
 */
package com.galnelio.createmusic.home.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class HomeFollowTabViewModel : BaseViewModel() {
}
