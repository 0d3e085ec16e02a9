/*
 * Runs one of two deferred tasks for the lyrics view, chosen by actionIndex. Index 0 snaps to the
 * row nearest the visible center once the user has let go: it selects that row, scrolls it into
 * place with animation and reports the row's start time through onSeek. Any other index just
 * clears the auto-scroll flag, ending a programmatic scroll.
 */
package com.galnelio.createmusic.aiflaws.view;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AiFlawsLyricsSnapRunnable implements Runnable {
    public final int actionIndex;
    public final AiFlawsLyricsView view;

    public AiFlawsLyricsSnapRunnable(AiFlawsLyricsView view, int actionIndex) {
        this.actionIndex = actionIndex;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.actionIndex) {
            case 0:
                {
                    AiFlawsLyricsView view = this.view;
                    // A finger back on the screen cancels this snap; the touch listener queues a
                    // new one on release.
                    if (!view.isTouching) {
                        view.snapPending = false;
                        int scrollY = view.binding.scrollView.getScrollY();
                        // The center is in content coordinates: for example, a scroll of 300 with
                        // a center offset of 200 targets 500.
                        int center = view.getCenterOffset() + scrollY;
                        // Find the row whose position is closest to the current center
                        Iterator iterator = CollectionsKt.getIndices(view.rowViews).iterator();
                        Object nearest;
                        // No rows yields null, which skips selection and seeking.
                        if (!iterator.hasNext()) {
                            nearest = null;
                        } else {
                            nearest = iterator.next();
                            if (iterator.hasNext()) {
                                int minDistance = Math.abs(view.getRowCenter(((Number) nearest).intValue()) - center);
                                do {
                                    Object candidate = iterator.next();
                                    int distance = Math.abs(view.getRowCenter(((Number) candidate).intValue()) - center);
                                    // The strict comparison keeps the earlier row on ties. With
                                    // row centers 300, 480 and 520 against a center of 500, the
                                    // distances are 200, 20 and 20, so row 1 wins.
                                    if (minDistance > distance) {
                                        nearest = candidate;
                                        minDistance = distance;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        Integer nearestIndex = (Integer) nearest;
                        if (nearestIndex != null) {
                            int rowIndex = nearestIndex;
                            view.selectedIndex = rowIndex;
                            view.setSelectedRow(rowIndex);
                            view.scrollToRow(rowIndex, true);
                            // rows is indexed with rowViews' indices, so it must hold at least as
                            // many entries as rowViews. A row without a start time is still
                            // selected but causes no seek.
                            Number startTime = view.rows.get(rowIndex).startTime;
                            if (startTime != null) {
                                long startMs = startTime.longValue();
                                Function1 onSeek = view.onSeek;
                                if (onSeek != null) {
                                    onSeek.invoke(startMs);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                this.view.isAutoScrolling = false;
                return;
        }
    }
}
