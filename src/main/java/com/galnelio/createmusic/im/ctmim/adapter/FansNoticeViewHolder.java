/*
 * An empty RecyclerView view holder whose protected constructor passes no item view.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class FansNoticeViewHolder extends RecyclerView.ViewHolder {

    protected FansNoticeViewHolder() {
        super(null);
    }

}
