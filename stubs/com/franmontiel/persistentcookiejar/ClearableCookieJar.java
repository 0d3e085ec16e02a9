// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served): only the members this app calls.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A CookieJar that can forget its session cookies or all cookies. */
public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
