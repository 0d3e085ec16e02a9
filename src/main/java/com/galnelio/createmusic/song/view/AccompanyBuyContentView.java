/*
 * Shows a purchase card for an accompaniment product. It inflates a fixed layout into itself and
 * caches the child views as public final fields. setData then fills them from an
 * AccompanyProductModel and the accompaniment inside it. Cover, name, arranger, duration and the
 * new tag come from the accompaniment; title, subtitle and price come from the product.
 */
package com.galnelio.createmusic.song.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleObserver;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;

public class AccompanyBuyContentView extends FrameLayout implements LifecycleObserver {
    /**
     * Every constructor ends in the three-argument one, the only place the layout is inflated and
     * the final view fields are assigned.
     */
    public AccompanyBuyContentView(@NonNull Context context) {
        this(context, null);
    }

    public AccompanyBuyContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final AppCompatImageView coverImage;
    public final AppCompatTextView accompanyNameText;
    public final AppCompatImageView newTagImage;
    public final AppCompatTextView authorText;
    public final AppCompatTextView timeText;

    public final AppCompatTextView titleText;
    public final AppCompatTextView subTitleText;
    public final AppCompatTextView priceText;

    public AccompanyBuyContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout and returns this view, so the
        // lookups below find the inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.song_accompany_buy_content_view, this);
        coverImage = rootView.findViewById(R.id.cover_view);
        accompanyNameText = rootView.findViewById(R.id.accompany_name_text);
        newTagImage = rootView.findViewById(R.id.new_tag_image);
        authorText = rootView.findViewById(R.id.author_text);
        timeText = rootView.findViewById(R.id.time_text);
        titleText = rootView.findViewById(R.id.title_text);
        subTitleText = rootView.findViewById(R.id.sub_title_text);
        priceText = rootView.findViewById(R.id.price_text);
    }

    public AppCompatTextView getTextAccompanyName() {
        return accompanyNameText;
    }

    public AppCompatTextView getTextTime() {
        return timeText;
    }

    @SuppressLint("SetTextI18n")
    public void setData(AccompanyProductModel model) {
        AccompanyModel accompanyModel = model.getAccompany();
        GlideUtil.loadRoundedImage(coverImage.getContext(), accompanyModel.getCover(), (int) UiUtil.dpToPx(10), coverImage);
        // The new tag is only ever made visible here; when the model is not new, the tag keeps the
        // layout's starting visibility.
        if (accompanyModel.isNew()) {
            newTagImage.setVisibility(VISIBLE);
        }

        accompanyNameText.setText(accompanyModel.getTitle());
        // The prefix "编曲:" means arranger. The accompaniment must have a user, since its nickname
        // is read directly.
        authorText.setText("编曲:" + accompanyModel.getUser().getNickName());
        // Duration is in seconds and is converted to milliseconds for formatting: 95.5 becomes
        // 95500 ms and shows as 01:35.
        timeText.setText(DateUtils.formatTime((long) (accompanyModel.getDuration() * 1000), "mm:ss"));

        titleText.setText(model.getTitle());
        subTitleText.setText(model.getSubTitle());
        // The price is followed by the unit "音符" (notes).
        priceText.setText(model.getPrice() + "音符");
    }
}
