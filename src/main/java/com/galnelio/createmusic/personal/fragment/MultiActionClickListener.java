/*
 * One click handler serving two screens, chosen by type. Type 0 closes an earnings channel detail
 * dialog, and any other value acts on a profile page. On the user's own profile it posts an event
 * asking to open the drawer layout. On another user's profile it shows a two-entry action sheet
 * whose choice is handled by TitleClickListener.
 */
package com.galnelio.createmusic.personal.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.personal.event.OpenOrCloseDrawLayoutEvent;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * It is cast to a concrete fragment class according to type, so the pair passed in must match
     * or onClick throws ClassCastException.
     */
    public final Fragment fragment;

    public final int type;

    public MultiActionClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((EarningsChannelDetailDialogFragment) fragment).dismissAllowingStateLoss();
                break;
            default:
                final ProfileFragment profileFragment = (ProfileFragment) fragment;
                final FragmentActivity context = profileFragment.getActivity();
                // A profile fragment that has no activity ignores the click entirely.
                if (context != null) {
                    if (profileFragment.isSelfProfile()) {
                        LiveEventBus.get(OpenOrCloseDrawLayoutEvent.class)
                                .post(new OpenOrCloseDrawLayoutEvent(true));
                    } else {
                        final List<CTMActionSheet.ItemModel> list = new ArrayList<>();
                        list.add(new CTMActionSheet.ItemModel("拉黑", 0));
                        list.add(new CTMActionSheet.ItemModel("举报", 0));
                        final CTMActionSheet.Builder actionSheet = new CTMActionSheet.Builder(context);
                        actionSheet.setItems(list);
                        // The listener gets both the activity, to host further UI, and the profile
                        // fragment, to act on the chosen entry.
                        actionSheet.listener = new TitleClickListener(context, profileFragment);
                        actionSheet.showSheet();
                    }
                }
                break;
        }
    }

}
