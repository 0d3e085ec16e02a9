// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served): only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps persistent cookies in SharedPreferences ("CookiePersistence"), one entry a cookie, as its Set-Cookie text. */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this.prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    public List<Cookie> loadAll() {
        List<Cookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String k = e.getKey();
            int bar = k.lastIndexOf('|');
            HttpUrl url = bar > 0 ? HttpUrl.parse(k.substring(0, bar)) : null;
            Object v = e.getValue();
            Cookie c = url != null && v instanceof String ? Cookie.parse(url, (String) v) : null;
            if (c != null) result.add(c);
        }
        return result;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            // The value is stored as the cookie's Set-Cookie text and read back with Cookie.parse
            // against the URL rebuilt from the key. The library stores a hex-encoded Java
            // serialization instead, and loadAll skips entries in that format because they have no
            // name=value pair for Cookie.parse to read.
            editor.putString(key(c), c.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            editor.remove(key(c));
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
