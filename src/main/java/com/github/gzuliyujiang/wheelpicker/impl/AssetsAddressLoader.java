package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;

public class AssetsAddressLoader implements AddressLoader {
}
