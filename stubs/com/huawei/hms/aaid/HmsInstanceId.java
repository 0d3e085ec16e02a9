// Stand-in for Huawei HMS push / AGConnect (com.huawei.hms, com.huawei.agconnect, not served): only the members this app calls.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/** Push tokens need HMS Core, which this device does not have: token calls fail with ApiException. */
public class HmsInstanceId {
    public static final int HMS_NOT_AVAILABLE = 907135000;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        // This throws on every device, while the real call asks HMS Core for a push token.
        throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available: push is unsupported on this device");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available: push is unsupported on this device");
    }
}
