/*
 * Binds view_custom_music_cases. The inflate overloads produce a root and pass it to bind, which
 * looks up the required case_list child and wraps both. The root must be a LinearLayout and the
 * child a CustomMusicCaseListView. When the child is absent, bind throws rather than returning a
 * partial binding.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.createcenter.view.CustomMusicCaseListView;

public final class ViewCustomMusicCasesBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final CustomMusicCaseListView caseList;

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

    @NonNull
    public static ViewCustomMusicCasesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomMusicCasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater does not attach the view, and the parent only shapes layout
        // parameters. addView below attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_music_cases, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomMusicCasesBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block leaves id as case_list. The code after the block turns
        // that id into a resource name for the exception message.
        missingId: {
            id = R.id.case_list;
            CustomMusicCaseListView caseList = ViewBindings.findChildViewById(rootView, id);
            if (caseList == null) {
                break missingId;
            }

            return new ViewCustomMusicCasesBinding((LinearLayout) rootView, caseList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
