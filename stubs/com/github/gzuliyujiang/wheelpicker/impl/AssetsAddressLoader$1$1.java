// Stand-in for the AndroidPicker WheelPicker library com.github.gzuliyujiang.wheelpicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.impl;

class AssetsAddressLoader$1$1 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
