/*
 * Turns headset broadcasts into a status code (0 for none, 1 for wired, 2 for Bluetooth) and posts
 * it to the listener field. register builds a receiver that holds the manager only weakly,
 * registers it for wired plug and Bluetooth headset connection changes, and sets receiving;
 * unregister reverses this. A wired event is handled at once and falls back to detectHeadsetType
 * on unplug. A Bluetooth change is re-read from the adapter one second later on the UI handler.
 * While listener is null, every broadcast is dropped.
 */
package com.galnelio.createmusic.work.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.market.activity.CaseDispatchListener;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.galnelio.createmusic.work.activity.RecordingActivity;

import java.lang.ref.WeakReference;

public class HeadsetPlugReceiverManager {
    /**
     * Receives every status code. It is read on each broadcast, so it can be set or cleared after
     * register.
     */
    public CaseDispatchListener listener;
    public HeadphoneBroadcastReceiver receiver;
    /**
     * True from a completed register until unregister; unregister calls unregisterReceiver only
     * while it is set.
     */
    public boolean receiving;

    public static class HeadphoneBroadcastReceiver extends BroadcastReceiver {
        /**
         * A registered receiver does not keep the manager reachable through this reference. Once
         * the manager is collected, get returns null and onReceive returns at once.
         */
        public WeakReference managerRef;

        @Override
        public final void onReceive(Context context, Intent intent) {
            HeadsetPlugReceiverManager managerRef = (HeadsetPlugReceiverManager) this.managerRef.get();
            if (managerRef == null || managerRef.listener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // A missing extra counts as 0, unplugged. On unplug, the fallback yields 2 while a
                // Bluetooth headset is still connected, and 1 if the audio service still reports a
                // wired headset.
                int state = intent.getIntExtra("state", 0);
                // 1 = wired headset plugged in; otherwise check for a connected Bluetooth headset
                int headsetType = state > 0 ? 1 : 0;
                if (headsetType == 0) {
                    headsetType = HeadsetPlugReceiverManager.detectHeadsetType();
                }
                // This is posted before any Bluetooth proxy work, and nothing in the proxy
                // callback changes it or posts again.
                managerRef.listener.postHeadsetStatus(headsetType);
                if (headsetType == 2) {
                    // getDefaultAdapter can return null on hardware without Bluetooth, so the
                    // adapter is checked before isEnabled.
                    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                        try {
                            // getProfileProxy answers asynchronously through the listener below,
                            // and it binds with the application instance rather than the
                            // broadcast's context.
                            bluetoothAdapter.getProfileProxy(CTMApplication.instance, new BluetoothProfile.ServiceListener() {
                                @Override
                                public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
                                    try {
                                        // The same profile as requested below.
                                        if (i == BluetoothProfile.HEADSET) {
                                            BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
                                            if (bluetoothHeadset != null) {
                                                StringBuffer stringBuffer = new StringBuffer();
                                                for (BluetoothDevice bluetoothDevice : bluetoothHeadset.getConnectedDevices()) {
                                                    String name = bluetoothDevice.getName();
                                                    stringBuffer.append(name);
                                                    stringBuffer.append("|starMaker|");
                                                }
                                            }
                                            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothProfile);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public final void onServiceDisconnected(int i) {
                                }
                            }, BluetoothProfile.HEADSET);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // The runnable below captures this strong reference, so the manager stays
                // reachable until it runs.
                final HeadsetPlugReceiverManager managerRef2 = (HeadsetPlugReceiverManager) this.managerRef.get();
                if (managerRef2 != null && managerRef2.listener != null) {
                    // The profile state is read from the adapter 1000 ms after the broadcast, not
                    // from the broadcast's own extras.
                    UiThreadUtil.getHandler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Checked again because listener may have been cleared during the
                            // delay.
                            if (managerRef2.listener != null) {

                                BluetoothAdapter instance = BluetoothAdapter.getDefaultAdapter();
                                if (instance == null) {
                                    managerRef2.listener.postHeadsetStatus(0);
                                    return;
                                }

                                // Only the HEADSET profile is read here, so a device connected
                                // through another profile alone counts as disconnected and posts
                                // 0.
                                int isConnected = instance.getProfileConnectionState(BluetoothProfile.HEADSET);
                                // Connecting and disconnecting states post nothing.
                                if (isConnected == BluetoothProfile.STATE_DISCONNECTED) {
                                    managerRef2.listener.postHeadsetStatus(0);
                                    return;
                                }
                                if (BluetoothProfile.STATE_CONNECTED == isConnected) {
                                    managerRef2.listener.postHeadsetStatus(2);
                                }
                            }
                        }
                    }, 1000);
                }
            }
        }
    }

    public interface HeadsetPlugListener {
        void postHeadsetStatus(int status);
    }

    /**
     * Each call creates a new receiver that points weakly back to this manager and stores it in
     * receiver, which unregister needs later. The activity is the registering context, so
     * unregister should get the same activity.
     */
    public final void register(RecordingActivity recordingActivity) {
        HeadphoneBroadcastReceiver headphoneBroadcastReceiver = new HeadphoneBroadcastReceiver();
        headphoneBroadcastReceiver.managerRef = new WeakReference(this);
        this.receiver = headphoneBroadcastReceiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Not exported, so only the system and this app can deliver to it.
        ContextCompat.registerReceiver(recordingActivity, this.receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Set only after registerReceiver returns, so if registration fails, unregister does
        // nothing.
        this.receiving = true;
        detectHeadsetType();
    }

    /** Stops receiving; safe to call when not registered. */
    public final void unregister(android.content.Context context) {
        // The context must be the one used in register; any other context throws
        // IllegalArgumentException, which is swallowed below.
        if (this.receiving && this.receiver != null) {
            try {
                context.unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
        }
        // Cleared in every case, so a second call finds receiving false and skips
        // unregisterReceiver.
        this.receiving = false;
        this.receiver = null;
    }

    // Returns 0 for no headset, 1 for a wired headset, 2 for a connected Bluetooth headset.
    public static int detectHeadsetType() {
        // Wired is checked first, so when both a wired and a Bluetooth headset are connected the
        // result is 1.
        boolean bluetoothConnected = false;
        try {
            if (((AudioManager) CTMApplication.instance.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
                return 1;
            }
            try {
                // A null adapter throws NullPointerException here, which is caught, so devices
                // without Bluetooth report 0.
                if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothConnected = true;
                }
            } catch (Exception e) {
                // no adapter or no access: treated as not connected
            }
            return bluetoothConnected ? 2 : 0;
        } catch (Exception e) {
            // Covers failures while reaching the audio service, such as a null application
            // instance.
            return 0;
        }
    }
}
