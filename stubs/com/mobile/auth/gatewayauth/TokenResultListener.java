// Stand-in for the Aliyun one-click login SDK com.mobile.auth.gatewayauth (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

/** Gets the JSON result of a token request ({"code": ..., "msg": ..., "token": ...}). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
