/*
 * Maps each item of a multi-type adapter to a view type. The product at position i is turned into
 * a MarketProductTypeEnum value, and that value's ordinal becomes the view type. Reordering the
 * enum's constants therefore changes the view type numbers.
 */
package com.galnelio.createmusic.market.adapter;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.galnelio.createmusic.market.model.MarketProductTypeEnum;
import com.galnelio.createmusic.market.model.UserProduct;

import java.util.List;

public final class PublishItemViewTypeListener implements BaseMultiItemAdapter.OnItemViewTypeListener {
    @Override // com.chad.library.adapter4.BaseMultiItemAdapter.OnItemViewTypeListener
    public final int onItemViewType(int i, List list) {
        // The item's product type decides its view type.
        return MarketProductTypeEnum.Companion.fromType(((UserProduct) list.get(i)).getType()).ordinal();
    }
}
