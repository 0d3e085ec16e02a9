/*
 * Maps AudioDeviceInfo type constants to fixed English labels, with one when branch per listed
 * type. Any other value falls to the else branch with the raw number, for example 99 gives
 * "Unknown (99)".
 */
package com.galnelio.createmusic.utils

import android.media.AudioDeviceInfo

object AudioDeviceUtil {
    /** Readable name of an AudioDeviceInfo type, e.g. "Bluetooth A2DP". */
    @JvmStatic
    fun getTypeName(type: Int): String = when (type) {
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "Bluetooth A2DP"
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "Bluetooth SCO"
        AudioDeviceInfo.TYPE_BLE_HEADSET -> "Bluetooth LE Headset"
        AudioDeviceInfo.TYPE_BLE_SPEAKER -> "Bluetooth LE Speaker"
        AudioDeviceInfo.TYPE_WIRED_HEADSET -> "Wired Headset"
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "Wired Headphones"
        AudioDeviceInfo.TYPE_USB_HEADSET -> "USB Headset"
        AudioDeviceInfo.TYPE_USB_DEVICE -> "USB Device"
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "Builtin Speaker"
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "Builtin Earpiece"
        else -> "Unknown ($type)"
    }
}
