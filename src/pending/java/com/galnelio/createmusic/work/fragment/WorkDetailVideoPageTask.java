/*
 * Runnable bound to a WorkDetailVideoPageFragment. Type 0 recomputes the lyric position, and any
 * other value attaches the player.
 */
package com.galnelio.createmusic.work.fragment;

public final class WorkDetailVideoPageTask implements Runnable {
    public final int type;
    public final WorkDetailVideoPageFragment fragment;

    public WorkDetailVideoPageTask(WorkDetailVideoPageFragment workDetailVideoPageFragment, int i) {
        this.type = i;
        this.fragment = workDetailVideoPageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.fragment.updateLyricPosition();
                return;
            default:
                this.fragment.attachPlayer();
                return;
        }
    }
}
