// Stand-in for the Tencent IM SDK com.tencent.imsdk.v2 (imsdk-plus, not served), backed by a small in-memory IM server: only the members this app calls.
package com.tencent.imsdk.v2;

/** SDK settings (none are needed by the in-memory server). */
public class V2TIMSDKConfig {
}
