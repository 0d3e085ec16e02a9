/*
 * Shows a relation row of avatar, user name and arrow, inflated from common_detail_relation_user.
 * bindUser switches the row between a clickable user entry and a plain text line that cannot be
 * clicked. The two shorter constructors pass a null attribute set and style 0 to the full one. The
 * full constructor inflates the layout and looks up all three child views before any bind.
 */
package com.galnelio.createmusic.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;

public class CommonDetailRelationUserView extends FrameLayout {
    public final AppCompatImageView imgArrow;
    public final CommonHeadPhotoView headPhotoView;
    public final CommonUserNameView userNameView;

    public CommonDetailRelationUserView(@NonNull final Context context) {
        this(context, null);
    }

    public CommonDetailRelationUserView(@NonNull final Context context, @Nullable final AttributeSet set) {
        this(context, set, 0);
    }

    public CommonDetailRelationUserView(@NonNull final Context context, @Nullable final AttributeSet set, final int n) {
        super(context, set, n);
        // Clipping is turned off for this frame and its padding, so children may draw outside its
        // bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // Inflating with this as root attaches the layout as children and returns this frame, so
        // the lookups below search it.
        final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.common_detail_relation_user, this);
        this.headPhotoView = (CommonHeadPhotoView)inflate.findViewById(R.id.headPhotoView);
        this.userNameView = (CommonUserNameView)inflate.findViewById(R.id.userNameView);
        this.imgArrow = (AppCompatImageView)inflate.findViewById(R.id.imgArrow);
    }

    public final void bindUser(final UserModel user, final String s) {
        // Without a user, only s is shown, as the whole name text. The avatar and arrow are hidden
        // and clicks are disabled.
        if (user == null) {
            this.headPhotoView.setVisibility(View.GONE);
            this.userNameView.getTextUserName().setText((CharSequence)s);
            this.imgArrow.setVisibility(View.GONE);
            this.setClickable(false);
        }
        else {
            this.headPhotoView.setVisibility(View.VISIBLE);
            this.headPhotoView.setUser(user);
            this.userNameView.setUserGoneVip(user);
            // Puts s in front of the name text as it stands after setUserGoneVip, e.g. s = "by "
            // and name "Ann" gives "by Ann".
            this.userNameView.getTextUserName().setText((CharSequence)(android.support.v4.media.ListAndStringHelper.builderOf(s).append((Object)this.userNameView.getTextUserName().getText()).toString()));
            this.setClickable(true);
        }
    }

    public AppCompatImageView getImgArrow() {
        return this.imgArrow;
    }
}
