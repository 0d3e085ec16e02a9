/*
 * Offers one action, uploadHeadPhoto, which requests an upload token and passes the activity and
 * photo to PersonalHeadPhotoTokenCallback; no LiveData here reports the result back.
 */
package com.galnelio.createmusic.personal.viewmodel;

import android.app.Activity;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class PersonalHeadPhotoViewModel extends BaseViewModel {

    public final void uploadHeadPhoto(Activity activity, String headPhotoUrl) {
        ApiUtil.getUserApi().getUserHeadPhotoToken()
                .observe(owner, new BaseObserver<>(new PersonalHeadPhotoTokenCallback(this, activity, headPhotoUrl)));
    }
}
