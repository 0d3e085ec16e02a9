/*
 * Frame layout that inflates a guide layout into itself and shows a title in its titleTv text
 * view. When it is built from XML, the title comes from the first attribute of the CreateGuideView
 * styleable, and setTitle can change the shown text later.
 */
package com.galnelio.createmusic.createcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;

public class CreateGuideView extends FrameLayout {
    public String title;
    public final AppCompatTextView titleView;

    public CreateGuideView(@NonNull Context context) {
        this(context, null);
    }

    public CreateGuideView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CreateGuideView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Views built in code have no attribute set, so title stays null and the text view starts
        // with no text.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CreateGuideView);
            this.title = obtainStyledAttributes.getString(0);
            // Recycling returns the typed array to a shared pool; it must not be read after this.
            obtainStyledAttributes.recycle();
        }
        // Inflating with this view as root attaches the layout, so the lookup searches this view's
        // own children.
        AppCompatTextView appCompatTextView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_create_guide, this).findViewById(R.id.titleTv);
        this.titleView = appCompatTextView;
        appCompatTextView.setText(this.title);
    }

    public void setTitle(String title) {
        // Only the text view changes; the title field keeps its value from XML.
        this.titleView.setText(title);
    }
}
