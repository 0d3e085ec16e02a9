/*
 * A Kotlin Function0 whose invoke picks what to build from an int fixed at construction. The index
 * routes to one switch arm that returns a home-page fragment list, an OkHttpClient, a Retrofit or
 * ApiUtil service, a list adapter, or a MainTabs list. No state is kept between calls beyond the
 * final index, so one instance always yields the same kind of object. Callers must know which case
 * they asked for, since invoke returns plain Object.
 */
package com.galnelio.createmusic.home.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galnelio.createmusic.createcenter.TopicApi;
import com.galnelio.createmusic.home.model.MainTabs;
import com.galnelio.createmusic.home.util.PinyinDataDownloadUtil;
import com.galnelio.createmusic.market.adapter.PublishHomeHeaderAdapter;
import com.galnelio.createmusic.market.adapter.PublishResourceDetailPagerAdapter;
import com.galnelio.createmusic.market.adapter.PublishServiceV2Adapter;
import com.galnelio.createmusic.market.adapter.PublishWorkAdapter;
import com.galnelio.createmusic.market.fragment.PublishHomeFragment;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.newnetwork.RetrofitHelper;
import com.galnelio.createmusic.order.adapter.OrderListAdapter;
import com.galnelio.createmusic.order.api.OrderApi;
import com.galnelio.createmusic.personal.activity.EarningsDetailActivity;
import com.galnelio.createmusic.personal.activity.WithdrawalRecordActivity;
import com.galnelio.createmusic.personal.adapter.EarningsDetailAdapter;
import com.galnelio.createmusic.personal.adapter.WithdrawalRecordAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Kotlin Function0 whose result depends on index; each call builds a new object, so callers must
 * cast to the type of their case.
 */
public final class InstanceProvider implements Function0 {

    /**
     * Final and set once in the constructor, so every invoke on this instance takes the same
     * switch arm.
     */
    public final int index;

    public InstanceProvider(int i) {
        this.index = i;
    }

    /**
     * The raw Function0 makes the return type Object, so the cast at the call site is the only
     * type check.
     */
    @Override
    public final Object invoke() {
        // Every arm returns directly, so no case falls through into the next one.
        switch (this.index) {
            case 0:
                // Case 0 builds the three home pages in order: publish home without its header,
                // then hot lists with key_type 0 and 1.
                PublishHomeFragment publishHomeFragment = new PublishHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("include_publish_home_header", false);
                publishHomeFragment.setArguments(bundle);
                HomeHotFragment homeHotFragment = new HomeHotFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("key_type", 0);
                homeHotFragment.setArguments(bundle2);
                HomeHotFragment homeHotFragment2 = new HomeHotFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("key_type", 1);
                homeHotFragment2.setArguments(bundle3);
                // listOf keeps array order, so index 0 of the result is the publish home page and
                // indices 1 and 2 are the hot lists for key_type 0 and 1.
                return CollectionsKt.listOf(new Fragment[]{publishHomeFragment, homeHotFragment, homeHotFragment2});
            case 1:
                // Reading INSTANCE loads the singleton class before the client is made; the local
                // is not used.
                PinyinDataDownloadUtil pinyinDataDownloadUtil = PinyinDataDownloadUtil.INSTANCE;
                // The client is created with default settings; nothing here configures timeouts or
                // interceptors.
                return new OkHttpClient();
            case 2:

                // Cases 2, 3, 5 and 6 run this same call; the TopicApi cast only narrows
                // createService's result before it is returned as Object.
                return (TopicApi) RetrofitHelper.INSTANCE.createService(TopicApi.class);
            case 3:

                return (TopicApi) RetrofitHelper.INSTANCE.createService(TopicApi.class);
            case 4:

                // Cases 4 and 16 both return the user API v2 service.
                return ApiUtil.getUserApiV2();
            case 5:

                return (TopicApi) RetrofitHelper.INSTANCE.createService(TopicApi.class);
            case 6:

                return (TopicApi) RetrofitHelper.INSTANCE.createService(TopicApi.class);
            case 7:

                return new PublishWorkAdapter();
            case 8:

                // Unit.INSTANCE is the only constructor argument given to this adapter.
                return new PublishHomeHeaderAdapter(Unit.INSTANCE);
            case 9:

                // Cases 9, 10 and 19 each pass null and 3 to their adapter constructors.
                return new PublishServiceV2Adapter(null, 3);
            case 10:

                return new PublishResourceDetailPagerAdapter(null, 3);
            case 11:

                // Cases 11, 12 and 14 return the same growth API getter.
                return ApiUtil.getPublishGrowthApi();
            case 12:

                return ApiUtil.getPublishGrowthApi();
            case 13:

                // Cases 13 and 25 return the work detail API; cases 15 and 18 return the product
                // API.
                return ApiUtil.getWorkDetailApi();
            case 14:

                return ApiUtil.getPublishGrowthApi();
            case 15:

                return ApiUtil.getPublishProductApi();
            case 16:

                return ApiUtil.getUserApiV2();
            case 17:

                return ApiUtil.getAiWorkApi();
            case 18:

                return ApiUtil.getPublishProductApi();
            case 19:

                return new OrderListAdapter(null, 3);
            case 20:

                // Cases 20, 21 and 22 each build an OrderApi service through RetrofitHelper.
                return (OrderApi) RetrofitHelper.INSTANCE.createService(OrderApi.class);
            case 21:

                return (OrderApi) RetrofitHelper.INSTANCE.createService(OrderApi.class);
            case 22:

                return (OrderApi) RetrofitHelper.INSTANCE.createService(OrderApi.class);
            case 23:
                // Cases 23 and 24 build their adapters with no arguments.
                return new EarningsDetailAdapter();
            case 24:
                return new WithdrawalRecordAdapter();
            case 25:

                return ApiUtil.getWorkDetailApi();
            case 26:

                return ApiUtil.getSunoApi();
            case 27:

                // Case 27 returns the full tab list and case 28 the primary tabs; for example
                // index 29 or -1 reaches the secondary tabs below.
                return MainTabs.createTabs();
            case 28:

                return MainTabs.createPrimaryTabs();
            // Any index not listed, negatives too, falls through to the secondary tabs.
            default:

                return MainTabs.createSecondaryTabs();
        }
    }
}
