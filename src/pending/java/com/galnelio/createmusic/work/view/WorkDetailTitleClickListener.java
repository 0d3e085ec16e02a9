/*
 * Routes a title-bar click: type 0 invokes the owner's onBackClickListener and any other type its
 * onMoreClickListener. Each is a Function0 read at click time and skipped when null.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class WorkDetailTitleClickListener implements View.OnClickListener {
    public final int type;
    public final WorkDetailTitleView owner;

    public WorkDetailTitleClickListener(WorkDetailTitleView workDetailTitleView, int i) {
        this.type = i;
        this.owner = workDetailTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is special, so types 1, 2 or -1 all act as the more button.
        int i = this.type;
        if (i == 0) {
            Function0 function0 = this.owner.onBackClickListener;
            if (function0 != null) {
                function0.invoke();
                return;
            }
            return;
        }
        Function0 function02 = this.owner.onMoreClickListener;
        if (function02 != null) {
            function02.invoke();
        }
    }
}
