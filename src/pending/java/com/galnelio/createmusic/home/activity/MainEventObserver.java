/*
 * Reacts to main-screen events, with the branch chosen by type. Type 0 receives a select-personal
 * event and switches to the personal tab, ignoring what the event holds. Any other type opens or
 * closes the drawer on the end edge, following the event's isOpen flag.
 */
package com.galnelio.createmusic.home.activity;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.databinding.ActivityMainBinding;
import com.galnelio.createmusic.home.event.SelectPersonalEvent;
import com.galnelio.createmusic.home.model.MainTabs;
import com.galnelio.createmusic.personal.event.OpenOrCloseDrawLayoutEvent;

public final class MainEventObserver implements Observer {
    public final int type;
    public final MainActivity activity;

    public MainEventObserver(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 0:
                SelectPersonalEvent selectPersonalEvent = (SelectPersonalEvent) obj;
                // The tab is picked by the personal tab's index from MainTabs.
                mainActivity.selectTab(MainTabs.INSTANCE.getPERSONAL().getIndex());
                return;
            default:
                OpenOrCloseDrawLayoutEvent openOrCloseDrawLayoutEvent = (OpenOrCloseDrawLayoutEvent) obj;
                // GravityCompat.END is the right edge in left-to-right layouts and the left edge
                // in right-to-left ones.
                if (openOrCloseDrawLayoutEvent.isOpen()) {
                    ((ActivityMainBinding) mainActivity.getBinding()).drawerLayout.openDrawer(GravityCompat.END);
                    return;
                } else {
                    ((ActivityMainBinding) mainActivity.getBinding()).drawerLayout.closeDrawer(GravityCompat.END);
                    return;
                }
        }
    }
}
