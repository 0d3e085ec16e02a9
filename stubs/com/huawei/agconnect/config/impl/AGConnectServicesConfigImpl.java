// Stand-in for Huawei HMS push / AGConnect (com.huawei.hms, com.huawei.agconnect, not served): only the members this app calls.
package com.huawei.agconnect.config.impl;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Reads assets/agconnect-services.json; a missing file or path gives null. */
public class AGConnectServicesConfigImpl extends AGConnectServicesConfig {
    private JSONObject json;

    public AGConnectServicesConfigImpl(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            json = null;
        }
    }

    @Override
    public String getString(String path) {
        if (json == null || path == null) return null;
        Object node = json;
        for (String part : path.split("/")) {
            if (!(node instanceof JSONObject)) return null;
            node = ((JSONObject) node).opt(part);
        }
        return node == null || node == JSONObject.NULL ? null : String.valueOf(node);
    }
}
