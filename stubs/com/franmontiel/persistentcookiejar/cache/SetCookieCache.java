// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served): only the members this app calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/** In-memory cookies; a cookie with the same name, domain and path replaces the older one. */
public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie c) {
        // This key leaves out hostOnly, so a host-only cookie and a domain cookie with the same
        // secure flag, domain, path and name replace each other here, while the library's cache
        // tells them apart and keeps both.
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            cookies.put(key(c), c);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        final Iterator<Map.Entry<String, Cookie>> it = new ArrayList<>(cookies.entrySet()).iterator();
        return new Iterator<Cookie>() {
            Map.Entry<String, Cookie> last;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                last = it.next();
                return last.getValue();
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(last.getKey());
                }
            }
        };
    }
}
