package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.createcenter.view.CustomMusicCaseListView;

/**
 * Binding for a LinearLayout root that holds a CustomMusicCaseListView, exposed as caseList.
 */
public final class ViewCustomMusicCasesBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final CustomMusicCaseListView caseList;

    /**
     * Both views are stored as given; the binding keeps references only and does not inflate
     * anything itself.
     */
    public ViewCustomMusicCasesBinding(@NonNull LinearLayout rootView,
            @NonNull CustomMusicCaseListView caseList) {
        this.rootView = rootView;
        this.caseList = caseList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
