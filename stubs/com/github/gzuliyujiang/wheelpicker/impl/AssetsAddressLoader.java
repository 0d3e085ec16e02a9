// Stand-in for the AndroidPicker WheelPicker library com.github.gzuliyujiang.wheelpicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;

public class AssetsAddressLoader implements AddressLoader {

    static class FailingRunnable implements Runnable {
        @Override
        public final void run() {
            throw null;
        }
    }

    static class NestedFailingRunnable implements Runnable {
        @Override
        public final void run() {
            throw null;
        }
    }
}
