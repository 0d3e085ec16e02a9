/*
 * Declares a view model that adds no fields or methods to BaseViewModel.
 */
package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;

public class SongPublishFinishViewModel extends BaseViewModel {
}
