// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.base;

/** The media of a share. */
public class MediaContent {
    public VideoObject mMediaObject;
}
