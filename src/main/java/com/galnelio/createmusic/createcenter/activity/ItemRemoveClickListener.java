package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.market.adapter.PublishResourceV2Adapter;

// Click handler for an item at a position, either in DigitalMultiAngleMvActivity or in PublishResourceV2Adapter.
public final class ItemRemoveClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    public ItemRemoveClickListener(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        int position = this.position;
        // Type 0 removes the picture at position and redraws the list; other types forward the
        // click position to the adapter.
        switch (type) {
            case 0:
                DigitalMultiAngleMvActivity digitalMultiAngleMvActivity = (DigitalMultiAngleMvActivity) target;
                // position is fixed when the listener is built, so the list must be rebuilt after
                // each removal or later clicks hit shifted indexes.
                digitalMultiAngleMvActivity.pictures.remove(position);
                digitalMultiAngleMvActivity.refreshPictureList();
                return;
            default:
                ((PublishResourceV2Adapter) target).onResourceClick.invoke(Integer.valueOf(position));
                return;
        }
    }
}
