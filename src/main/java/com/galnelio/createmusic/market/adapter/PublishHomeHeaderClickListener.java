package com.galnelio.createmusic.market.adapter;

import android.view.View;

import com.galnelio.createmusic.market.fragment.PublishHomeActions;

/**
 * Forwards header clicks to the adapter's actions. Kind 0 runs the primary action; any other kind
 * runs the secondary one.
 */
public final class PublishHomeHeaderClickListener implements View.OnClickListener {

    // Selects which of the adapter's click actions this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ PublishHomeHeaderAdapter adapter;

    public /* synthetic */ PublishHomeHeaderClickListener(PublishHomeHeaderAdapter publishHomeHeaderAdapter,
                                                           int kind) {
        this.kind = kind;
        this.adapter = publishHomeHeaderAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishHomeHeaderAdapter publishHomeHeaderAdapter = this.adapter;
        switch (this.kind) {
            case 0:
                PublishHomeActions publishHomeActions = publishHomeHeaderAdapter.getBannerListener();
                // The actions are optional; if none is set the click is ignored.
                if (publishHomeActions != null) {
                    publishHomeActions.invoke();
                    return;
                }
                return;
            default:
                PublishHomeActions publishHomeActions2 = publishHomeHeaderAdapter.getDetailListener();
                if (publishHomeActions2 != null) {
                    publishHomeActions2.invoke();
                    return;
                }
                return;
        }
    }
}
