// Stand-in for the MSA OAID SDK com.bun.miitmdid (not served; the real one is native): only the members this app calls.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
