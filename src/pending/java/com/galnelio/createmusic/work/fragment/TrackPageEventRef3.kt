/*
 * Adapts MyWorkPlaybackFragment.trackPageEvent into a one-argument function value, forwarding each
 * event.
 */
package com.galnelio.createmusic.work.fragment

internal class TrackPageEventRef3 : Function1<String, Unit> {
    override fun invoke(event: String) {
        MyWorkPlaybackFragment.trackPageEvent(event)
    }
}
