package com.bytedance.sdk.open.common;

/**
 * Empty base class with no members, so subclasses inherit nothing from it.
 */
@SuppressWarnings({"unused"})
public class OpenCommonBase {
}
