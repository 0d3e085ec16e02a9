// Stand-in for the HONOR ads identifier SDK com.hihonor.ads (not served): only the members this app calls.
package com.hihonor.ads.identifier;

import android.os.IBinder;

/** The SDK's obfuscated service connection as the app calls it: a(conn, binder) hands the bound service to the connection. */
public class b {
    private volatile IBinder service;

    public static void a(b connection, IBinder service) {
        if (connection != null) connection.service = service;
    }

    public IBinder getService() {
        return service;
    }
}
