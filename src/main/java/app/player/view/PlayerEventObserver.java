package app.player.view;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.player.event.PlayChangedEvent;
import com.galnelio.createmusic.player.event.PlaySwitchEvent;
import com.galnelio.createmusic.player.view.PlayerMiniView;

/**
 * Refreshes the mini player on either event; type 0 expects a PlayChangedEvent, any other value a
 * PlaySwitchEvent, and a mismatched event type throws ClassCastException on the cast.
 */
public final class PlayerEventObserver implements Observer {
    public final int type;
    public final PlayerMiniView view;

    public PlayerEventObserver(PlayerMiniView playerMiniView, int i) {
        this.type = i;
        this.view = playerMiniView;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        PlayerMiniView playerMiniView = this.view;
        switch (i) {
            case 0:
                PlayChangedEvent playChangedEvent = (PlayChangedEvent) obj;
                int changedInitial = PlayerMiniView.initialValue;
                // The event content is unused; only the refresh matters.
                playerMiniView.refreshUi();
                return;
            default:
                PlaySwitchEvent playSwitchEvent = (PlaySwitchEvent) obj;
                int switchedInitial = PlayerMiniView.initialValue;
                playerMiniView.refreshUi();
                return;
        }
    }
}
