package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class WorkDetailActionClickListener implements View.OnClickListener {

    public final int mode;

    public final Function0 callback;

    public WorkDetailActionClickListener(int i, Function0 function0) {
        this.mode = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.callback;
        switch (this.mode) {
            case 0:
                int i = WorkDetailActionsView.DEFAULT_FLAG;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 1:
                int i2 = WorkDetailActionsView.DEFAULT_FLAG;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 2:
                int i3 = WorkDetailActionsView.DEFAULT_FLAG;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 3:
                int i4 = WorkDetailActionsView.DEFAULT_FLAG;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 4:
                int i5 = WorkDetailActionsView.DEFAULT_FLAG;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 5:
                int i6 = WorkDetailActionsView.DEFAULT_FLAG;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            default:
                int i7 = WorkDetailLyricHeaderView.DEFAULT_VALUE;
                function0.invoke();
                return;
        }
    }
}
