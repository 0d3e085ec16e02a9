/*
 * Bottom-sheet dialog offering share targets for a lyric, a song or another work, chosen by a type
 * string passed in its arguments. showShareDialog packs the type and a user id into arguments and
 * shows the dialog; onViewCreated then sets the title and shows the lyric-only and owner-only rows
 * according to that type and whether the id belongs to the signed-in user. A click on any row is
 * forwarded to the optional OnShareClickListener and then closes the dialog. onResume and onPause
 * report page start and end to analytics under a name taken from the same type.
 */
package com.galnelio.createmusic.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.share.OnShareClickListener;
import com.umeng.analytics.MobclickAgent;

public class ShareDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Argument keys shared by showShareDialog, which writes them, and onViewCreated, which reads
     * them.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_USER_ID = "key_user_id";

    public AppCompatTextView titleView;
    public AppCompatTextView firstShareView;
    public AppCompatTextView secondShareView;
    public AppCompatTextView thirdShareView;
    public AppCompatTextView fourthShareView;
    public AppCompatTextView lyricOnlyView;
    public AppCompatTextView cancelView;
    public ConstraintLayout ownerOnlyLayout;

    /**
     * Set once in onViewCreated and read by onResume and onPause, so both analytics calls choose
     * the same page name; it stays null if the dialog has no arguments.
     */
    public String shareType;

    /**
     * Held only in this field, not in the arguments, and may be null, in which case clicks still
     * close the dialog.
     */
    public OnShareClickListener shareClickListener;

    /**
     * Returns the fragment so the caller can attach a listener right away; show commits
     * asynchronously, so a listener set just after this call is already in place before the views
     * exist.
     */
    public static ShareDialogFragment showShareDialog(FragmentManager fragmentManager, String type, String userId) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_USER_ID, userId);
        fragment.setArguments(args);
        fragment.show(fragmentManager, "ShareDialogFragment");
        return fragment;
    }

    public void setShareClickListener(OnShareClickListener listener) {
        this.shareClickListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title_view);

        cancelView = view.findViewById(R.id.cancel_text_view);
        cancelView.setOnClickListener(this);

        firstShareView = view.findViewById(R.id.wechat_share_view);
        firstShareView.setOnClickListener(this);

        secondShareView = view.findViewById(R.id.wx_friend_share_view);
        secondShareView.setOnClickListener(this);

        thirdShareView = view.findViewById(R.id.qq_share_view);
        thirdShareView.setOnClickListener(this);

        fourthShareView = view.findViewById(R.id.qq_zone_share_view);
        fourthShareView.setOnClickListener(this);

        lyricOnlyView = view.findViewById(R.id.lyric_only_view);
        lyricOnlyView.setOnClickListener(this);

        ownerOnlyLayout = view.findViewById(R.id.owner_only_layout);
        ownerOnlyLayout.setOnClickListener(this);

        // Without arguments, the title and row visibility keep whatever the inflated layout
        // defines, and shareType stays null.
        if (getArguments() == null) return;
        shareType = getArguments().getString(KEY_TYPE);
        String userId = getArguments().getString(KEY_USER_ID);
        // Example: type "lyric" shows the lyric-only row and always hides the owner row, whatever
        // userId is.
        if ("lyric".equals(shareType)) {
            titleView.setText("词分享");
            lyricOnlyView.setVisibility(View.VISIBLE);
            ownerOnlyLayout.setVisibility(View.GONE);
        } else if ("song".equals(shareType)) {
            titleView.setText("曲分享");
            lyricOnlyView.setVisibility(View.GONE);
            if (UserSessionManager.getInstance().isCurrentUser(userId)) {
                ownerOnlyLayout.setVisibility(View.VISIBLE);
            } else {
                ownerOnlyLayout.setVisibility(View.GONE);
            }
        } else {
            titleView.setText("作品分享");
            lyricOnlyView.setVisibility(View.GONE);
            if (UserSessionManager.getInstance().isCurrentUser(userId)) {
                ownerOnlyLayout.setVisibility(View.VISIBLE);
            } else {
                ownerOnlyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only inflates the layout; views are looked up and wired afterwards in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_layout_dialog, container, false);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one listener callback; the null check repeats in every branch, so a
        // missing listener skips only the callback.
        if (v.getId() == R.id.wechat_share_view) {
            if (shareClickListener != null) {
                shareClickListener.onWeChatClick();
            }
        } else if (v.getId() == R.id.wx_friend_share_view) {
            if (shareClickListener != null) {
                shareClickListener.onWeChatFriendClick();
            }
        } else if (v.getId() == R.id.qq_share_view) {
            if (shareClickListener != null) {
                shareClickListener.onQQClick();
            }
        } else if (v.getId() == R.id.qq_zone_share_view) {
            if (shareClickListener != null) {
                shareClickListener.onQQZoneClick();
            }
        } else if (v.getId() == R.id.lyric_only_view) {
            if (shareClickListener != null) {
                shareClickListener.onLyricOnlyClick();
            }
        } else if (v.getId() == R.id.owner_only_layout) {
            if (shareClickListener != null) {
                shareClickListener.onOwnerOnlyClick();
            }
        } else if (v.getId() == R.id.cancel_text_view) {
            if (shareClickListener != null) {
                shareClickListener.onCancelClick();
            }
        }
        // Runs after every click, including one on a view matching no branch; the
        // allowing-state-loss variant avoids an exception when the dialog is closed after its
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or unknown type falls into the last branch, just as it does in onViewCreated.
        if ("lyric".equals(shareType)) {
            MobclickAgent.onPageStart("词分享");
        } else if ("song".equals(shareType)) {
            MobclickAgent.onPageStart("曲分享");
        } else {
            MobclickAgent.onPageStart("作品分享");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must end the same page name that onResume started; both read the same shareType, so the
        // start and end calls stay paired.
        if ("lyric".equals(shareType)) {
            MobclickAgent.onPageEnd("词分享");
        } else if ("song".equals(shareType)) {
            MobclickAgent.onPageEnd("曲分享");
        } else {
            MobclickAgent.onPageEnd("作品分享");
        }
    }
}
