// Stand-in for the Aliyun one-click login SDK com.mobile.auth.gatewayauth (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
