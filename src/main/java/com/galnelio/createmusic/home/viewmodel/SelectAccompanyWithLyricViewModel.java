package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;

/**
 * View model of the "pick an accompaniment for this lyric" screen. The screen keeps no state of
 * its own here: the accompaniment list lives in its AccompanyTabFragment.
 */
public class SelectAccompanyWithLyricViewModel extends BaseViewModel {
}
