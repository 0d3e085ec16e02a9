// Stand-in for the Tencent IM SDK com.tencent.imsdk.v2 (imsdk-plus, not served), backed by a small in-memory IM server: only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's conversations on the in-memory server, newest first. */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** nextSeq is the index to start from (0 for the first page). */
    public void getConversationList(long nextSeq, int count, final V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.notLoggedIn(callback);
            return;
        }
        List<IMServer.Conversation> all = IMServer.INSTANCE.sorted(me);
        List<V2TIMConversation> page = new ArrayList<>();
        int from = (int) Math.max(0, nextSeq);
        int to = Math.min(all.size(), from + Math.max(0, count));
        for (int i = from; i < to; i++) page.add(all.get(i).snapshot());
        final V2TIMConversationResult result = new V2TIMConversationResult(page, to, to >= all.size());
        V2TIMManager.post(() -> { if (callback != null) callback.onSuccess(result); });
    }

    public void getTotalUnreadMessageCount(final V2TIMValueCallback<Long> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.notLoggedIn(callback);
            return;
        }
        final long total = IMServer.INSTANCE.totalUnread(me);
        V2TIMManager.post(() -> { if (callback != null) callback.onSuccess(total); });
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !IMServer.INSTANCE.conversationListeners.contains(listener)) {
            IMServer.INSTANCE.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMServer.INSTANCE.conversationListeners.remove(listener);
    }
}
