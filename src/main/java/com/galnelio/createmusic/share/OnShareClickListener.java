/*
 * The row names the sheet calls are default methods that forward to the older spellings and the
 * action methods. An implementer can therefore override either name: overriding the target keeps
 * the bridge, while overriding the bridge itself bypasses the target. Every method is empty by
 * default, so a listener implements only the rows it supports.
 */
package com.galnelio.createmusic.share;

/**
 * Targets of the share sheet (ShareDialogFragment). The sheet calls the row names (onWeChatClick,
 * onWeChatFriendClick, onQQClick, onQQZoneClick, onLyricOnlyClick, onOwnerOnlyClick,
 * onCancelClick); each hands on to the action a listener implements.
 */
public interface OnShareClickListener {

    default void onWechatClick() {
    }

    default void onWechatTimelineClick() {
    }

    default void onQqClick() {
    }

    default void onQzoneClick() {
    }

    default void onChatShareClick() {
    }

    /** Copy the lyric text (the lyric-only row). */
    default void onCopyClick() {
    }

    /** Export the owner's own song or work (the owner-only row). */
    default void onExportClick() {
    }

    /**
     * Each bridge calls exactly one target; for example onQQZoneClick runs onQzoneClick.
     */
    default void onWeChatClick() {
        onWechatClick();
    }

    default void onWeChatFriendClick() {
        onWechatTimelineClick();
    }

    default void onQQClick() {
        onQqClick();
    }

    default void onQQZoneClick() {
        onQzoneClick();
    }

    default void onLyricOnlyClick() {
        onCopyClick();
    }

    default void onOwnerOnlyClick() {
        onExportClick();
    }

    /**
     * Cancel has no target and does nothing unless overridden.
     */
    default void onCancelClick() {
    }
}
