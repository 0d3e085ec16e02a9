/*
 * For each emitted tick, whose Long value is ignored, schedules the header marquee animation
 * (MarketViewRunnable action 0) to run two seconds later on the header container's message queue.
 */
package com.galnelio.createmusic.market.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MarketHeaderStarter implements Function1 {
    public final MarketHeaderView headerView;

    public MarketHeaderStarter(MarketHeaderView marketHeaderView) {
        this.headerView = marketHeaderView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Long it = (Long) obj;
        MarketHeaderView marketHeaderView = this.headerView;
        marketHeaderView.binding.headerContainer.postDelayed(new MarketViewRunnable(marketHeaderView, 0), 2000L);
        return Unit.INSTANCE;
    }
}
