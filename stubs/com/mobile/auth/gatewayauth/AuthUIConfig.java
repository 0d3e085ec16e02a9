// Stand-in for the Aliyun one-click login SDK com.mobile.auth.gatewayauth (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Look of the authorisation page: the values given to the Builder, by setter name. */
public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /**
     * In this stub a value is read back by its setter's name. For example, get("logBtnText") after
     * setLogBtnText("Log in") gives "Log in", and a name never set gives null. The Aliyun class
     * has no such lookup and offers a getter for each field instead.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String name, Object value) {
            v.put(name, value);
            return this;
        }

        public Builder setStatusBarColor(int color) { return put("statusBarColor", color); }
        public Builder setLightColor(boolean light) { return put("lightColor", light); }
        public Builder setBottomNavColor(int color) { return put("bottomNavColor", color); }
        public Builder setNavHidden(boolean hidden) { return put("navHidden", hidden); }
        public Builder setNavReturnHidden(boolean hidden) { return put("navReturnHidden", hidden); }
        public Builder setPageBackgroundPath(String path) { return put("pageBackgroundPath", path); }
        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setLogoHeight(int height) { return put("logoHeight", height); }
        public Builder setLogoOffsetY(int offsetY) { return put("logoOffsetY", offsetY); }
        public Builder setSloganText(String text) { return put("sloganText", text); }
        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }
        public Builder setSloganTextSizeDp(int size) { return put("sloganTextSizeDp", size); }
        public Builder setSloganOffsetY(int offsetY) { return put("sloganOffsetY", offsetY); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumberSizeDp(int size) { return put("numberSizeDp", size); }
        public Builder setNumFieldOffsetY(int offsetY) { return put("numFieldOffsetY", offsetY); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnTextSizeDp(int size) { return put("logBtnTextSizeDp", size); }
        public Builder setLogBtnBackgroundPath(String path) { return put("logBtnBackgroundPath", path); }
        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }
        public Builder setLogBtnMarginLeftAndRight(int margin) { return put("logBtnMarginLeftAndRight", margin); }
        public Builder setLogBtnOffsetY(int offsetY) { return put("logBtnOffsetY", offsetY); }
        public Builder setLogBtnToastHidden(boolean hidden) { return put("logBtnToastHidden", hidden); }
        public Builder setSwitchAccHidden(boolean hidden) { return put("switchAccHidden", hidden); }
        public Builder setSwitchAccText(String text) { return put("switchAccText", text); }
        public Builder setSwitchAccTextColor(int color) { return put("switchAccTextColor", color); }
        public Builder setSwitchAccTextSizeDp(int size) { return put("switchAccTextSizeDp", size); }
        public Builder setSwitchOffsetY(int offsetY) { return put("switchOffsetY", offsetY); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return put("appPrivacyColor", new int[]{baseColor, protocolColor}); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setVendorPrivacyPrefix(String prefix) { return put("vendorPrivacyPrefix", prefix); }
        public Builder setVendorPrivacySuffix(String suffix) { return put("vendorPrivacySuffix", suffix); }
        public Builder setPrivacyOffsetY(int offsetY) { return put("privacyOffsetY", offsetY); }
        public Builder setPrivacyTextSizeDp(int size) { return put("privacyTextSizeDp", size); }
        public Builder setCheckboxHidden(boolean hidden) { return put("checkboxHidden", hidden); }
        public Builder setScreenOrientation(int orientation) { return put("screenOrientation", orientation); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setProtocolGravity(int gravity) { return put("protocolGravity", gravity); }
        public Builder setWebNavColor(int color) { return put("webNavColor", color); }
        public Builder setWebViewStatusBarColor(int color) { return put("webViewStatusBarColor", color); }

        public AuthUIConfig create() {
            return new AuthUIConfig(v);
        }
    }
}
