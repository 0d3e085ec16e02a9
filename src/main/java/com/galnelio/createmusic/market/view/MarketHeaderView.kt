/*
 * Header view that inflates its layout into itself, attaches a MarketClickListener and, from
 * construction onward, runs a five-second RxJava timer. Each tick goes to a MarketHeaderConsumer
 * built around a MarketHeaderStarter for this view. The subscription is held until onDestroy
 * disposes it, and onDestroy runs only if the view is registered as an observer on a lifecycle.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMarketHeaderBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MarketHeaderView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : LinearLayout(context, attr), DefaultLifecycleObserver {
    companion object {
        const val INITIAL_STATE = 0
    }

    @JvmField val binding = ViewMarketHeaderBinding.bind(View.inflate(context, R.layout.view_market_header, this))
    private val timerSubscription: Disposable?

    init {
        setOnClickListener(MarketClickListener(context, 2))

        // Observable.interval emits on RxJava's computation scheduler by default. observeOn moves
        // each tick to the main thread so the consumer can touch views.
        timerSubscription = Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MarketHeaderConsumer(MarketHeaderStarter(this)))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        timerSubscription?.dispose() // 销毁订阅
    }
}
