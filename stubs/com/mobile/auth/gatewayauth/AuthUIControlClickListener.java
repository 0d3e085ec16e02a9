// Stand-in for the Aliyun one-click login SDK com.mobile.auth.gatewayauth (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Told about taps on the authorisation page's controls. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
