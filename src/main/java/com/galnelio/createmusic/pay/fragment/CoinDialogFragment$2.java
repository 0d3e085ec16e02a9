/*
 * LiveData observer that rebuilds the fragment's product grid from a product list, three items per
 * row, and selects one item.
 */
package com.galnelio.createmusic.pay.fragment;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.pay.model.CoinProductModel;
import com.galnelio.createmusic.pay.view.CoinItemView;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

class CoinDialogFragment$2 implements Observer {
    public final CoinDialogFragment fragment;

    public CoinDialogFragment$2(CoinDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        List<CoinProductModel> coinProductModelList = (List<CoinProductModel>) value;
        // Old rows are removed first, so each emission rebuilds the grid from scratch. Item width
        // is the container width minus two 7dp gaps, split in three: with a 330 px container and
        // 7dp at 21 px, each item is (330 - 42) / 3 = 96 px.
        fragment.productContainer.removeAllViews();

        // 每行3个商品，间距7dp
        int itemWidth = (int) ((fragment.productContainer.getWidth() - UiUtil.dpToPx(7) * 2.0f) / 3.0f);
        // The loop makes size / 3 + 1 rows. Seven products give rows 0 to 2 holding 3, 3 and 1
        // items, and an empty list still adds one row with no items.
        for (int i = 0; i <= coinProductModelList.size() / 3; i++) {
            LinearLayout itemContainer = new LinearLayout(fragment.requireContext());
            itemContainer.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = i * 3; j < Math.min(i * 3 + 3, coinProductModelList.size()); j++) {
                CoinProductModel coinProduct = coinProductModelList.get(j);
                CoinItemView coinItemView = new CoinItemView(fragment.requireContext());

                coinItemView.setWidth(itemWidth);
                coinItemView.setData(coinProduct);
                itemContainer.addView(coinItemView);
                if (j % 3 != 0) {
                    // Layout params exist only after addView, so the margin is set afterwards.
                    // Only the second and third item of each row get the 7dp left gap.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coinItemView.getLayoutParams();
                    layoutParams.leftMargin = (int) UiUtil.dpToPx(7);
                }
                // Only the product at list index 0 is selected automatically when the grid is
                // built.
                if (j == 0) {
                    fragment.selectProduct(coinItemView);
                }
                coinItemView.setOnClickListener(v -> {
                    fragment.selectProduct(coinItemView);
                });
            }
            fragment.productContainer.addView(itemContainer);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
            layoutParams.topMargin = (int) UiUtil.dpToPx(7);
        }
    }
}
