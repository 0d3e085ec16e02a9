/*
 * A card for one coin product. The constructor inflates item_coin into this view and keeps its
 * container, title and price views. setData fills the title and price text and remembers the bound
 * product, which getCoinProduct then returns. The background and width setters act on the inner
 * container, not on this FrameLayout.
 */
package com.galnelio.createmusic.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.pay.model.CoinProductModel;

public class CoinItemView extends FrameLayout {

    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;

    public CoinProductModel product;

    public CoinItemView(@NonNull Context context) {
        this(context, null);
    }

    public CoinItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches the layout under this FrameLayout, so the findViewById
     * calls below search that tree; an id the layout lacks leaves its final field null.
     */
    public CoinItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_coin, this);
        container = root.findViewById(R.id.container);
        titleText = root.findViewById(R.id.title);
        priceText = root.findViewById(R.id.price);
    }

    public CoinProductModel getCoinProduct() {
        return product;
    }

    /**
     * Overloads View.setBackground with a drawable resource id and applies it only to the
     * container.
     */
    public void setBackground(@DrawableRes int res) {
        container.setBackgroundResource(res);
    }

    /**
     * The model is stored first so getCoinProduct returns it; a price of 6 displays as "¥ 6".
     */
    public void setData(CoinProductModel model) {
        product = model;
        titleText.setText(model.getTitle());
        priceText.setText("¥ " + model.getPrice());
    }

    /**
     * Only edits the existing layout params and does not request a layout, so the new width
     * appears on the next layout pass.
     */
    public void setWidth(int width) {
        container.getLayoutParams().width = width;
    }
}
