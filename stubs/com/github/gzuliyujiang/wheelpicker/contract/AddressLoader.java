// Stand-in for the AndroidPicker WheelPicker library com.github.gzuliyujiang.wheelpicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Marks a source of address data (the app's loader declares no members). */
public interface AddressLoader {
}
