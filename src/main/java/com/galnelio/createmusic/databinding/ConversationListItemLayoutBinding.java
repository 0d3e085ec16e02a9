/*
 * A ViewBinding with no view fields or factory methods; getRoot always returns null.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ConversationListItemLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
