/*
 * A click handler that passes its template to one of three function fields on
 * AiMusicDescribeTemplateAdapter. Kind 0 goes to onUseClick, kind 1 to onPlayClick, and any other
 * value to onItemClick. The callbacks are read from the adapter when the click happens.
 */
package com.galnelio.createmusic.createcenter.adapter;

import android.view.View;

import com.galnelio.createmusic.createcenter.model.SunoTemplate;

// Forwards a click on a template item to one of the adapter's callbacks, chosen by kind.
public final class SunoTemplateClickListener implements View.OnClickListener {
    public final AiMusicDescribeTemplateAdapter adapter;
    public final int kind;
    public final SunoTemplate template;

    public SunoTemplateClickListener(AiMusicDescribeTemplateAdapter aiMusicDescribeTemplateAdapter, SunoTemplate sunoTemplate, int kind) {
        this.kind = kind;
        this.adapter = aiMusicDescribeTemplateAdapter;
        this.template = sunoTemplate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.onUseClick.invoke(this.template);
                return;
            case 1:
                this.adapter.onPlayClick.invoke(this.template);
                return;
            // Any kind other than 0 or 1, negatives included, falls through to the item callback.
            default:
                this.adapter.onItemClick.invoke(this.template);
                return;
        }
    }
}
