package com.galnelio.createmusic.weight;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

        /**
         * Smooth scroller that lines the target up with the start edge on both axes.
         */
        protected TopSmoothScroller() {
            super(null);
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
