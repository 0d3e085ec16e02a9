/*
 * Holds a SingerCoverServicesView as its root and a LinearLayout container, both passed to the
 * constructor. There is no inflate or bind here, so callers must locate both views themselves, and
 * getRoot returns the custom view.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.createcenter.view.SingerCoverServicesView;

public final class ViewSingerCoverServicesBinding implements ViewBinding {
    public final SingerCoverServicesView root;
    public final LinearLayout serviceContainer;

    public ViewSingerCoverServicesBinding(@NonNull SingerCoverServicesView root, @NonNull LinearLayout serviceContainer) {
        this.root = root;
        this.serviceContainer = serviceContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
