// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.common;

/**
 * Empty base class with no members, so subclasses inherit nothing from it.
 */
@SuppressWarnings({"unused"})
public class OpenCommonBase {
}
