/*
 * Click listener for the publish home header that passes each tap to one of two callbacks on the
 * adapter. Kind 0 uses the banner listener and any other kind uses the detail listener. The
 * listener is read from the adapter on each click, not at construction, so one set on the adapter
 * later still takes effect. An unset (null) listener makes the tap do nothing.
 */
package com.galnelio.createmusic.market.adapter;

import android.view.View;

import com.galnelio.createmusic.market.fragment.PublishHomeActions;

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
                PublishHomeActions bannerListener = publishHomeHeaderAdapter.getBannerListener();
                if (bannerListener != null) {
                    bannerListener.invoke();
                    return;
                }
                return;
            default:
                PublishHomeActions detailListener = publishHomeHeaderAdapter.getDetailListener();
                if (detailListener != null) {
                    detailListener.invoke();
                    return;
                }
                return;
        }
    }
}
