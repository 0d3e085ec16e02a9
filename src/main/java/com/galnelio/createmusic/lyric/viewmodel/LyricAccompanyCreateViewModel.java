/*
 * Holds state shared with its screen: LiveData for a list of hint lyric models and a loading flag,
 * plus plain ints lineIndex starting at 0 and selectedLine starting at -1.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.home.model.HintLyricModel;

import java.util.List;

public class LyricAccompanyCreateViewModel extends BaseViewModel {

    public MutableLiveData<List<HintLyricModel>> hintLyrics=new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingState=new MutableLiveData<>();

    public int lineIndex=0;
    public int selectedLine=-1;
}
