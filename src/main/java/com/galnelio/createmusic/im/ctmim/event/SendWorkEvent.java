/*
 * Event posted on RxBus by the work list's send button, holding the chosen work.
 */
package com.galnelio.createmusic.im.ctmim.event;

import com.galnelio.createmusic.common.model.WorkModel;

public class SendWorkEvent {

    public final WorkModel work;

    public SendWorkEvent(WorkModel work) {
        this.work = work;
    }
}
