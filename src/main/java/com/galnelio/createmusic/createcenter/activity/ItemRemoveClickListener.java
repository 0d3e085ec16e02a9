package com.galnelio.createmusic.createcenter.activity;

import android.view.View;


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
                digitalMultiAngleMvActivity.getPictures().remove(position);
                digitalMultiAngleMvActivity.refreshPhotoGrid();
                return;
            default:
                // The resource adapter's rows now call the fragment's click lambda themselves
                // (PublishResourceV2Adapter's constructor argument), so nothing is forwarded here.
                return;
        }
    }
}
