/*
 * Kotlin Function0 callback for MyWorkDetailActivity selected by kind: kind 0 handles the more
 * action by logging an analytics event and opening the playback fragment's more dialog, and any
 * other kind builds the pager adapter for the activity.
 */
package com.galnelio.createmusic.work.activity;

import androidx.fragment.app.Fragment;

import com.galnelio.createmusic.common.analytics.AnalyticsTracker;
import com.galnelio.createmusic.work.fragment.MyWorkPlaybackFragment;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyWorkDetailCallback implements Function0 {
    public final int kind;
    public final MyWorkDetailActivity activity;
    public MyWorkDetailCallback(MyWorkDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        MyWorkDetailActivity detailActivity = activity;
        switch (kind) {
            case 0: {
                Set activities = MyWorkDetailActivity.activitiesStoppingPlayback;
                AnalyticsTracker.trackEvent(12, "我的作品详情页", "更多", null, null);
                // The fragment is looked up by its manager tag "f0"; if none is attached or it is
                // another type, only the event is tracked.
                Fragment found = detailActivity.getSupportFragmentManager().findFragmentByTag("f0");
                MyWorkPlaybackFragment fragment = null;
                if (found instanceof MyWorkPlaybackFragment) {
                    fragment = (MyWorkPlaybackFragment) found;
                }

                if (fragment != null) {
                    fragment.openMoreDialog2();
                }

                return Unit.INSTANCE;
            }
            default: {
                Set activities = MyWorkDetailActivity.activitiesStoppingPlayback;
                // Each call creates a new adapter bound to this activity.
                return new MyWorkDetailActivity$pagerAdapter$2$1(detailActivity);
            }
        }
    }
}
