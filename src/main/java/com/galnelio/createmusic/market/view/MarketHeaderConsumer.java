/*
 * Adapts an RxJava Consumer to MarketHeaderStarter, passing each emitted item straight to the
 * starter's invoke.
 */
package com.galnelio.createmusic.market.view;

import io.reactivex.functions.Consumer;

public final class MarketHeaderConsumer implements Consumer {
    public final MarketHeaderStarter starter;

    public MarketHeaderConsumer(MarketHeaderStarter marketHeaderStarter) {
        this.starter = marketHeaderStarter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        starter.invoke(obj);
    }
}
