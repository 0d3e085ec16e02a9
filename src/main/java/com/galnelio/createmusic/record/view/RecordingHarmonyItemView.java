/*
 * Chip for one harmony track, made of a name button and a selection icon. The overridden
 * setSelected restyles it: when selected it shows the icon, a highlight background and a close
 * icon right of the name, unless the name is LEAD_SINGER or closeShow is false; when deselected it
 * hides the icon, turns gray and clears the drawables. closeShow and the name text are read only
 * inside setSelected, so set them before selecting.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMCenterButton;

public class RecordingHarmonyItemView extends FrameLayout {
    public final CTMCenterButton textName;
    public final AppCompatImageView imgSelect;

    /**
     * Defaults to showing the close icon on selected non-lead tracks.
     */
    public boolean closeShow = true;

    public RecordingHarmonyItemView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingHarmonyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingHarmonyItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_recording_harmony_item, this);
        textName = view.findViewById(R.id.text_name);
        imgSelect = view.findViewById(R.id.img_select);
    }

    public CTMCenterButton getTextName() {
        return textName;
    }

    /**
     * Does not redraw; it takes effect at the next setSelected call.
     */
    public void setCloseShow(boolean closeShow) {
        this.closeShow = closeShow;
    }

    @Override
    public void setSelected(boolean selected) {
        // The base state is updated first so the framework's selected state matches the restyling
        // below.
        super.setSelected(selected);
        if (selected) {
            imgSelect.setVisibility(View.VISIBLE);
            textName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0AE0FF));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_close);
            // Compares the current text with LEAD_SINGER so the lead track never offers the close
            // icon.
            if (!textName.getText().equals(HarmonyBean.LEAD_SINGER) && closeShow) {
                // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
                // first or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textName.getTextView().setCompoundDrawables(null, null, drawable, null);
                // Keeps 4dp between the name and the close icon.
                textName.getTextView().setCompoundDrawablePadding((int) UiUtil.dpToPx(4));
            } else {
                textName.getTextView().setCompoundDrawables(null, null, null, null);
            }
        } else {
            // Clears the close icon so a deselected chip never shows it.
            textName.getTextView().setCompoundDrawables(null, null, null, null);
            imgSelect.setVisibility(View.INVISIBLE);
            textName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_767680));
        }
    }

    /**
     * Call before setSelected so the lead-singer check sees the new name.
     */
    public void setTextName(String text) {
        textName.setText(text);
    }
}
