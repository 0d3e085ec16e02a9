/*
 * A LiveData observer that copies picked photo data into fields of DigitalMvProductActivity and
 * switches the activity's single tvAddStatus label between two texts and two colors. The kind
 * given at construction fixes which event type onChanged casts its argument to. An observer built
 * with kind 0 must only receive DigitalPictureEvent values, and any other kind only
 * DigitalMultiAngleEvent values; a mismatched value throws ClassCastException. Both branches write
 * the same label, so whichever event arrives last decides what it shows.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.event.DigitalMultiAngleEvent;
import com.galnelio.createmusic.createcenter.event.DigitalPictureEvent;
import com.galnelio.createmusic.databinding.ActivityDigitalMvOrderBinding;

// Stores the picked photos on the activity and updates the "added" label; kind 0 handles the main photo, any other kind the multi-angle photos.
public final class DigitalMvProductObserver implements Observer {
    public final DigitalMvProductActivity activity;
    /**
     * Set once at construction: 0 selects the main-photo branch, and every other value, negatives
     * included, selects the multi-angle branch.
     */
    public final int kind;

    public DigitalMvProductObserver(DigitalMvProductActivity digitalMvProductActivity, int kind) {
        this.kind = kind;
        this.activity = digitalMvProductActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object p0) {
        DigitalMvProductActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                DigitalPictureEvent event = (DigitalPictureEvent) p0;
                // The field is assigned before the check, so a null or empty main photo is still
                // stored on the activity, while the label falls back to the first text with the
                // secondary color.
                activity.currentText = event.getMainPhoto();
                if (event.getMainPhoto() == null || event.getMainPhoto().length() == 0) {
                    activity.getBinding().tvAddStatus.setText("去添加");
                    activity.getBinding().tvAddStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary));
                    return;
                } else {
                    activity.getBinding().tvAddStatus.setText("已添加");
                    activity.getBinding().tvAddStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_status_added));
                    return;
                }
            default:
                DigitalMultiAngleEvent multiAngleEvent = (DigitalMultiAngleEvent) p0;
                // The list is stored before it is tested. An empty list shows the first text with
                // the secondary color, and a list with at least one photo shows the second text
                // with the added-status color.
                activity.itemList = multiAngleEvent.getMajorPhotoList();
                if (multiAngleEvent.getMajorPhotoList().isEmpty()) {
                    activity.getBinding().tvAddStatus.setText("去添加");
                    activity.getBinding().tvAddStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary));
                    return;
                } else {
                    activity.getBinding().tvAddStatus.setText("已添加");
                    activity.getBinding().tvAddStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_status_added));
                    return;
                }
        }
    }
}
