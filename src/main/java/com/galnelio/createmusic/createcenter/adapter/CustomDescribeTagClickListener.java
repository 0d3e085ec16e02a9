package com.galnelio.createmusic.createcenter.adapter;

import android.view.View;

// Forwards a click on a tag row to the adapter's select or preview callback, chosen by kind.
public final class CustomDescribeTagClickListener implements View.OnClickListener {
    public final CustomDescribeTagAdapter adapter;
    public final int kind;
    public final CustomDescribeTagRow row;

    public CustomDescribeTagClickListener(CustomDescribeTagAdapter customDescribeTagAdapter, CustomDescribeTagRow customDescribeTagRow, int kind) {
        this.kind = kind;
        this.adapter = customDescribeTagAdapter;
        this.row = customDescribeTagRow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.onSelect.invoke(this.row);
                return;
            default:
                this.adapter.onPreview.invoke(this.row);
                return;
        }
    }
}
