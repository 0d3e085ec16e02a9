// Stand-in for the vivo push SDK com.vivo.push (not served): only the members this app calls.
package com.vivo.push;

/** Result of a push action: 0 success, 101 the system does not support vivo push. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
