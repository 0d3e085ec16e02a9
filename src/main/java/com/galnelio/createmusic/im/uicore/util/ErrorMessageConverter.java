/*
 * Four specific codes map to fixed Chinese messages. Every other code returns desc exactly as
 * given, including null, so callers then show the SDK's own text.
 */
package com.galnelio.createmusic.im.uicore.util;

/** Turns an IM error code and description into the text shown to the user. */
public class ErrorMessageConverter {

    public static String convertError(int code, String desc) {
        switch (code) {
            case 6014:
                return "未登录";
            case 6206:
                return "登录已过期，请重新登录";
            case 20003:
                return "无效的用户";
            case 20007:
                return "对方已将你拉黑";
            default:
                return desc;
        }
    }
}
