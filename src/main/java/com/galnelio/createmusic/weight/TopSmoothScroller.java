package com.galnelio.createmusic.weight;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

        /**
         * Smooth scroller that lines the target up with the start edge on both axes. The context
         * gives the display metrics that the scroll speed is computed from.
         */
        protected TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public final int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

}
