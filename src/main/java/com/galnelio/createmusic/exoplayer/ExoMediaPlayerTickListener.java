/*
 * CTMTimer tick listener whose onTick always throws a NullPointerException via throw null.
 */
package com.galnelio.createmusic.exoplayer;

import com.galnelio.createmusic.utils.CTMTimer;

class ExoMediaPlayerTickListener implements CTMTimer.TaskListener {

    @Override
    public final void onTick() {
        throw null;
    }

}
