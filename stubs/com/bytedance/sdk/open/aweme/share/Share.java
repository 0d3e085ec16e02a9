// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;

import java.util.ArrayList;

public final class Share {
    private Share() {
    }

    /** A share of media to Douyin. a: ask for authorisation too; g: client key; h: title (names not known). */
    public static class Request extends BaseReq {
        public boolean a;
        public ArrayList<String> mHashTagList;
        public MediaContent mMediaContent;
        public String g;
        public String h;

        @Override
        public int getType() {
            return 3;
        }

        /** Valid when it carries at least one video path. */
        @Override
        public boolean checkArgs() {
            return mMediaContent != null && mMediaContent.mMediaObject != null && mMediaContent.mMediaObject.mVideoPaths != null
                    && !mMediaContent.mMediaObject.mVideoPaths.isEmpty();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putBoolean("_aweme_open_sdk_params_need_auth", a);
            bundle.putStringArrayList("_aweme_open_sdk_params_hashtag_list", mHashTagList);
            if (mMediaContent != null && mMediaContent.mMediaObject != null) {
                bundle.putStringArrayList("_dyobject_video_paths", mMediaContent.mMediaObject.mVideoPaths);
            }
            bundle.putString("_aweme_open_sdk_params_client_key", g);
            bundle.putString("_aweme_open_sdk_params_title", h);
        }
    }
}
