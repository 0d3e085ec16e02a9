/*
 * One gift tile showing a gift's title, price in 音符, image and badge image. These sit inside a
 * background layout that GiftContentView highlights when the tile is selected and clears
 * otherwise.
 */
package com.galnelio.createmusic.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.utils.GlideUtil;

public class GiftItemView extends FrameLayout {
    public final AppCompatImageView giftImage;
    public final AppCompatImageView badgeImage;
    /**
     * Background container; setWidth sizes it, and its background marks the selection.
     */
    public final LinearLayout layoutBg;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;

    public GiftItemView(@NonNull Context context) {
        this(context, null);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflater = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_item, this);

        this.layoutBg = inflater.findViewById(R.id.layoutBg);
        this.giftImage = inflater.findViewById(R.id.giftImage);
        this.badgeImage = inflater.findViewById(R.id.badgeImage);
        this.titleText = inflater.findViewById(R.id.titleText);
        this.priceText = inflater.findViewById(R.id.priceText);
    }

    public LinearLayout getLayoutBg() {
        return layoutBg;
    }

    public void setData(GiftModel model) {
        titleText.setText(model.getTitle());
        // For example, a price of 10 shows as 10音符.
        priceText.setText(model.getPrice() + "音符");

        GlideUtil.loadImage(getContext(), model.getImage(), giftImage);
        GlideUtil.loadImage(getContext(), model.getBadgeImage(), badgeImage);
    }

    /**
     * Sets the width on the background container, not on the tile itself.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = layoutBg.getLayoutParams();
        // The new width takes effect at the next layout pass. GiftContentView calls this before
        // adding the tile to a row, so the first layout uses it.
        params.width = width;
    }
}
