/*
 * Holds four context-based actions behind one Kotlin Function0, chosen by kind: opening a fixed
 * web page in WebActivity, checking whether the hosting activity is MainActivity, finishing the
 * hosting activity, and starting VisitActivity. The activity is found from the stored context
 * through ActivityExtKt.getActivity.
 */
package com.galnelio.createmusic.common.view;

import android.app.Activity;
import android.content.Context;

import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.activity.VisitActivity;
import com.galnelio.createmusic.utils.ext.ActivityExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewNavigationFunction implements Function0 {
    public final int kind;
    public final Context context;

    public ViewNavigationFunction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                WebActivity.start(context, "https://www.app.example/contribution");
                return Unit.INSTANCE;
            case 1:
                // This is the only branch that returns a Boolean instead of Unit; a context with
                // no activity gives false.
                return ActivityExtKt.getActivity(context) instanceof MainActivity;
            case 2: {
                Activity activity = ActivityExtKt.getActivity(context);
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            default:
                androidx.constraintlayout.core.parser.StartAndInflateHelper.startChecked(context, "context", context, VisitActivity.class);
                return Unit.INSTANCE;
        }
    }
}
