/*
 * A Runnable with two constructors, each of which fixes its own kind. The constructors store
 * objects of different types in shared Object fields, and run casts them back according to the
 * kind. Kind 0 drives a legacy controller helper. Kind 1 drives a legacy session stub helper.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class f1 implements Runnable {
    public final Object controller;
    public final Object counter;
    public final Object list;
    public final Object task;
    public final int callingPid;
    public final int kind;

    public f1(MediaControllerImplLegacy controllerImpl, AtomicInteger atomicInteger, List list, ArrayList arrayList, int i) {
        // This constructor always sets kind 0, so run casts the fields back to the controller, the
        // AtomicInteger, the List and the ArrayList.
        this.kind = 0;
        this.controller = controllerImpl;
        this.counter = atomicInteger;
        this.list = list;
        this.task = arrayList;
        this.callingPid = i;
    }

    public f1(MediaSessionLegacyStub mediaSessionLegacyStub, SessionCommand sessionCommand, int i, MediaSessionManager.RemoteUserInfo remoteUserInfo, MediaSessionLegacyStub.SessionTask sessionTask) {
        // This constructor always sets kind 1, and the fields do not match their names here:
        // counter holds the SessionCommand, list holds the RemoteUserInfo and task holds the
        // SessionTask.
        this.kind = 1;
        this.controller = mediaSessionLegacyStub;
        this.counter = sessionCommand;
        this.callingPid = i;
        this.list = remoteUserInfo;
        this.task = sessionTask;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) this.task;
                MediaControllerImplLegacy.v(
                        (MediaControllerImplLegacy) this.controller,
                        (AtomicInteger) this.counter,
                        (List) this.list,
                        arrayList,
                        this.callingPid);
                return;
            default:
                // The casts must mirror the second constructor's assignments, or run throws
                // ClassCastException.
                MediaSessionManager.RemoteUserInfo remoteUserInfo = (MediaSessionManager.RemoteUserInfo) this.list;
                MediaSessionLegacyStub.A(
                        (MediaSessionLegacyStub) this.controller,
                        (SessionCommand) this.counter,
                        this.callingPid,
                        remoteUserInfo,
                        (MediaSessionLegacyStub.SessionTask) this.task);
                return;
        }
    }
}
