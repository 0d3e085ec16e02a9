package com.bytedance.sdk.open.common;

/**
 * Empty final class with no members; it is not meant to carry state or behaviour.
 */
@SuppressWarnings("unused")
public final class CommonPlaceholder {
}
