/*
 * Function0 suppliers for PublishProductFragment, with kind choosing the value. Kinds 0 and 1
 * build the product and resource adapters, kinds 2 to 4 read the fragment arguments, and kind 5
 * and any other kind return a dimension in pixels. The adapters get callbacks that are bound to
 * this fragment's onProductSelected and showResourceDetail methods.
 */
package com.galnelio.createmusic.market.fragment;

import android.os.BaseBundle;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.market.adapter.PublishProductV2Adapter;
import com.galnelio.createmusic.market.adapter.PublishResourceV2Adapter;

import kotlin.jvm.functions.Function0;

public final class PublishProductFragmentDelegate implements Function0 {

    // Selects which of the bundled suppliers this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ PublishProductFragment fragment;

    public /* synthetic */ PublishProductFragmentDelegate(PublishProductFragment publishProductFragment, int i) {
        this.kind = i;
        this.fragment = publishProductFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PublishProductFragment publishProductFragment = this.fragment;
        switch (i) {
            case 0:
                // The leading 2 is the callback's arity, matching the int and model parameters in
                // the signature string that follows.
                return new PublishProductV2Adapter(
                        new PublishProductFragment$productAdapter$2$1(
                                2,
                                publishProductFragment,
                                PublishProductFragment.class,
                                "onProductSelected",
                                "onProductSelected(ILcom/galnelio/createmusic/market/model/PublishProductV2Model;)V",
                                0));
            case 1:
                // Arity 1 here matches showResourceDetail taking a single int.
                return new PublishResourceV2Adapter(
                        new PublishProductFragment$resourceAdapter$2$1(
                                1,
                                publishProductFragment,
                                PublishProductFragment.class,
                                "showResourceDetail",
                                "showResourceDetail(I)V",
                                0));
            case 2:
                BaseBundle arguments = publishProductFragment.getArguments();
                // Missing arguments or a missing key give an empty string.
                String string = arguments != null ? arguments.getString("key_object_type") : null;
                return string == null ? "" : string;
            case 3:
                BaseBundle arguments2 = publishProductFragment.getArguments();
                String string2 = arguments2 != null ? arguments2.getString("key_object_id") : null;
                return string2 == null ? "" : string2;
            case 4:
                BaseBundle arguments3 = publishProductFragment.getArguments();
                // Without arguments the publish type is 0. With arguments, getInt also gives 0
                // when the key is absent.
                if (arguments3 != null) {
                    return Integer.valueOf(arguments3.getInt("key_publish_type"));
                }
                return 0;
            case 5:
                // getDimensionPixelSize converts the dimension resource into whole pixels for the
                // current screen density.
                return Integer.valueOf(publishProductFragment.getResources().getDimensionPixelSize(
                        R.dimen.dp_16));
            default:
                return Integer.valueOf(publishProductFragment.getResources().getDimensionPixelSize(
                        R.dimen.dp_20));
        }
    }
}
