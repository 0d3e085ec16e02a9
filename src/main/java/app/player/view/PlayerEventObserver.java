/*
 * Redraws a mini player view whenever an observed event arrives. The type chosen at construction
 * decides the payload's class: 0 casts it to PlayChangedEvent, and any other value casts it to
 * PlaySwitchEvent.
 */
package app.player.view;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.player.event.PlayChangedEvent;
import com.galnelio.createmusic.player.event.PlaySwitchEvent;
import com.galnelio.createmusic.player.view.PlayerMiniView;

public final class PlayerEventObserver implements Observer {
    public final int type;
    public final PlayerMiniView view;

    public PlayerEventObserver(PlayerMiniView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onChanged(Object event) {
        // A payload of the wrong class throws ClassCastException before the view is touched. After
        // the cast, either branch only calls refreshUi.
        switch (this.type) {
            case 0:
                PlayChangedEvent playChangedEvent = (PlayChangedEvent) event;
                this.view.refreshUi();
                return;
            default:
                PlaySwitchEvent playSwitchEvent = (PlaySwitchEvent) event;
                this.view.refreshUi();
                return;
        }
    }
}
