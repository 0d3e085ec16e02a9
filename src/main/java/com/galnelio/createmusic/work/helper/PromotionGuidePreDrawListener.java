/*
 * On every pre-draw pass, shows the helper's indicator only when promotion is allowed and the
 * anchor is fully visible, then places it above the anchor in its parent's coordinates. The rect
 * and the two location arrays come from the caller and are overwritten on every frame.
 */
package com.galnelio.createmusic.work.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import kotlin.ranges.RangesKt;

public final class PromotionGuidePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DetailPromotionGuideHelper helper;
    public final View anchorView;
    public final Rect visibleRect;
    public final int[] windowLocation;
    public final int[] parentLocation;

    public PromotionGuidePreDrawListener(DetailPromotionGuideHelper helper, View anchorView, Rect visibleRect, int[] windowLocation, int[] parentLocation) {
        this.helper = helper;
        this.anchorView = anchorView;
        this.visibleRect = visibleRect;
        this.windowLocation = windowLocation;
        this.parentLocation = parentLocation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View parentView;
        boolean fullyVisible;
        int visibility;
        DetailPromotionGuideHelper detailPromotionGuideHelper = this.helper;
        View indicator = detailPromotionGuideHelper.indicator;
        ViewParent parent = indicator.getParent();
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        // Fully visible means some part of the anchor is on screen and the visible height covers
        // the anchor's whole height, so an anchor that is partly scrolled off hides the indicator.
        if (this.anchorView.getGlobalVisibleRect(this.visibleRect) && this.visibleRect.height() >= this.anchorView.getHeight()) {
            fullyVisible = true;
        } else {
            fullyVisible = false;
        }
        if (!detailPromotionGuideHelper.isPromotionAllowed() || !fullyVisible) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        indicator.setVisibility(visibility);
        // Positioning is skipped when the indicator was just hidden or has no View parent.
        if (parentView != null && indicator.getVisibility() != View.INVISIBLE) {
            this.anchorView.getLocationInWindow(this.windowLocation);
            parentView.getLocationInWindow(this.parentLocation);
            // The difference between the two window positions gives the anchor's x in the parent's
            // coordinate space.
            float anchorOffsetX = this.windowLocation[0] - this.parentLocation[0];
            // Center the indicator's pointer over the anchor, clamped inside the parent
            indicator.setX(RangesKt.coerceIn(this.anchorView.getWidth() / 2.0f + anchorOffsetX - indicator.getWidth() * 0.7719298f, 0.0f, RangesKt.coerceAtLeast(parentView.getWidth() - indicator.getWidth(), 0)));
            // The indicator's bottom edge sits on the anchor's top edge, floored at 0 so it never
            // goes above the parent.
            indicator.setY(RangesKt.coerceAtLeast(this.windowLocation[1] - this.parentLocation[1] - indicator.getHeight(), 0));
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
