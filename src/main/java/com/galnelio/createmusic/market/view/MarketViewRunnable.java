/*
 * Runnable whose action code chooses between two jobs: code 0 slides the market header marquee
 * across its container, and any other code resets the publish service-guarantee scroll view to its
 * top.
 */
package com.galnelio.createmusic.market.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.galnelio.createmusic.databinding.ViewMarketHeaderBinding;
import com.galnelio.createmusic.databinding.ViewPublishServiceGuaranteeBinding;

public final class MarketViewRunnable implements Runnable {
    public final int action;
    public final Object target;

    public MarketViewRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                MarketHeaderView marketHeaderView = (MarketHeaderView) obj;
                View marquee = marketHeaderView.binding.marquee;
                // The animation starts with the marquee shifted fully past the left edge and ends
                // past the container's right edge, so a 200-pixel marquee in a 1000-pixel
                // container moves from -200 to 1200. Widths are read when the runnable runs, so
                // they reflect the layout at that moment.
                float marqueeWidth = -marquee.getWidth();
                ViewMarketHeaderBinding viewMarketHeaderBinding = marketHeaderView.binding;
                ObjectAnimator animator = ObjectAnimator.ofFloat(marquee, "translationX", marqueeWidth, viewMarketHeaderBinding.headerContainer.getWidth() + viewMarketHeaderBinding.marquee.getWidth());
                animator.setInterpolator(new AccelerateInterpolator());
                animator.setDuration(1000L);
                animator.start();
                return;
            default:
                ((ViewPublishServiceGuaranteeBinding) obj).serviceGuaranteeScroll.scrollTo(0, 0);
                return;
        }
    }
}
