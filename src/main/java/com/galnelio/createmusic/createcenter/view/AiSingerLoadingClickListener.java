/*
 * Click listener with an empty onClick, so a click on a view it is attached to has no effect.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

public final class AiSingerLoadingClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
