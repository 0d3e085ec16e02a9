// Stand-in for the AndroidPicker WheelPicker library com.github.gzuliyujiang.wheelpicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
