package com.github.gzuliyujiang.wheelpicker.impl;

class AssetsAddressLoader$1 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
