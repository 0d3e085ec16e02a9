/*
 * Lists accompaniment products filtered by a keyword that callers edit in place through
 * keywordBuilder; its text is read fresh on every load.
 */
package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.song.model.AccompanyProductModel;

public class AccompanyProductListViewModel extends BaseListViewModel<AccompanyProductModel> {
    public final StringBuilder keywordBuilder = new StringBuilder();

    @Override
    public final void loadData(int i, BaseObserver baseObserver) {
        // The page argument is not passed on; only the current keyword and an empty second
        // argument reach the request.
        ApiUtil.getOrderApi().getAccompanyProductList(this.keywordBuilder.toString(), "").observe(this.owner, baseObserver);
    }
}
