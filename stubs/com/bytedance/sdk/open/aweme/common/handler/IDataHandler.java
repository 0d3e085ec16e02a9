// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.common.handler;

import android.os.Bundle;

/** Turns the extras of a given message type into a request or response and hands it to the handler. */
public interface IDataHandler {
    boolean handle(int type, Bundle bundle, IApiEventHandler handler);
}
