// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.common;

/**
 * Empty final class with no members; it is not meant to carry state or behaviour.
 */
@SuppressWarnings("unused")
public final class CommonPlaceholder {
}
