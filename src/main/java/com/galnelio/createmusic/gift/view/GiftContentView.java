/*
 * Lays gifts out as a vertical stack of horizontal rows, four GiftItemViews per row, and keeps one
 * of them highlighted as the selection. setData builds the rows, selects the first gift and gives
 * each tile a click handler. selectGift clears every highlight, stores the model, tells the
 * listener and then highlights the chosen tile. The host reads the current choice through
 * getSelectGift or the listener.
 */
package com.galnelio.createmusic.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class GiftContentView extends LinearLayout {

    /**
     * Index of the gift that setData selects while it builds the grid.
     */
    public static final int defaultPosition = 0;
    public GiftModel selectedGift;
    public OnClickGiftListener giftListener;

    public GiftContentView(@NonNull Context context) {
        this(context, null);
    }

    public GiftContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setPadding((int) UiUtil.dpToPxWithContext(getContext(), 17),
                0, (int) UiUtil.dpToPxWithContext(getContext(), 17), 0);
    }

    public final void selectGift(GiftItemView view, GiftModel model) {
        // Every direct child must be a LinearLayout row like the ones setData adds, because of the
        // cast.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                if (linearLayout.getChildAt(j) instanceof GiftItemView) {
                    GiftItemView giftItemView = (GiftItemView) linearLayout.getChildAt(j);
                    giftItemView.getLayoutBg().setBackground(null);
                }
            }

        }
        selectedGift = model;
        // The listener also fires for the default selection made inside setData, before the user
        // taps anything.
        if (giftListener != null) {
            giftListener.onGiftSelected(selectedGift);
        }
        view.getLayoutBg().setBackgroundResource(R.drawable.background_gift_gradient);
    }

    public GiftModel getSelectGift() {
        return selectedGift;
    }

    public void setData(List<GiftModel> data) {
        if (ObjectUtils.isEmpty(data)) {
            return;
        }

        // Needs a measured width, so call this after layout. The width left after 17 dp side
        // padding and three 4 dp gaps is split four ways. For example, at 400 px wide, with 17 dp
        // = 34 px and 4 dp = 8 px, (400 - 68 - 24) / 4 = 77 px.
        int giftWidth = (int) ((getWidth() - UiUtil.dpToPxWithContext(getContext(), 17) * 2f
                - UiUtil.dpToPxWithContext(getContext(), 4) * 3f) / 4f);
        // Row i holds items 4i to 4i+3. With 6 gifts, rowNum is 1, so the rows hold indexes 0–3
        // and 4–5.
        int rowNum = data.size() / 4;
        for (int i = 0; i <= rowNum; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int start = i * 4;
            int end = Math.min(start + 4, data.size());
            for (int j = start; j < end; j++) {
                GiftModel giftModel = data.get(j);
                GiftItemView giftItemView = new GiftItemView(getContext());
                giftItemView.setWidth(giftWidth);
                giftItemView.setData(giftModel);
                linearLayout.addView(giftItemView);
                LinearLayout.LayoutParams lp = (LayoutParams) giftItemView.getLayoutParams();
                // The first tile of each row gets no left margin, leaving exactly the three 4 dp
                // gaps that the width formula subtracts.
                if (j % 4 != 0) {
                    lp.leftMargin = (int) UiUtil.dpToPxWithContext(getContext(), 4);
                }
                if (j == defaultPosition) {
                    selectGift(giftItemView, giftModel);
                }

                giftItemView.setOnClickListener(view -> {
                    selectGift(giftItemView, giftModel);
                });
            }
            addView(linearLayout);
            LinearLayout.LayoutParams lp = (LayoutParams) linearLayout.getLayoutParams();
            // Each row sits 7 dp below the one before it; the first row sits 7 dp below the top.
            lp.topMargin = (int) UiUtil.dpToPxWithContext(getContext(), 7);
        }
    }

    public void setOnClickGiftListener(OnClickGiftListener listener) {
        this.giftListener = listener;
    }

    public interface OnClickGiftListener {
        void onGiftSelected(GiftModel giftSelected);
    }
}
