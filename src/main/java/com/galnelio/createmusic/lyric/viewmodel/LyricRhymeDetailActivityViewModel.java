/*
 * Fetches one rhyme template by id and posts it to rhymeTemplate, with the request tied to the
 * owner inherited from BaseViewModel.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class LyricRhymeDetailActivityViewModel extends BaseViewModel {
    public final MutableLiveData<RhymeTemplateModel> rhymeTemplate = new MutableLiveData<>();

    public final void loadRhymeTemplate(String templateId) {
        // Only success is handled here. On failure rhymeTemplate keeps its previous value, which
        // is null before any successful load.
        ApiUtil.getLyricApi().getRhymeTemplate(templateId)
                .observe(owner, new BaseObserver<ApiResponse<RhymeTemplateModel>>(new BaseObserverCallBack<ApiResponse<RhymeTemplateModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<RhymeTemplateModel> response) {
                        rhymeTemplate.setValue(response.getData());
                    }
                }));
    }
}
