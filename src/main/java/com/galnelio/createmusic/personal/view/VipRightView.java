/*
 * Shows the list of VIP benefits and opens a benefit detail dialog at a fixed index when a benefit
 * row is tapped. The constructor inflates the layout and registers this view as the click listener
 * of nine rows. onClick maps the tapped row's id to an index for
 * VipRightDialogFragment.showAtPosition. The hosting context must be a FragmentActivity, because
 * every branch casts getContext() to reach its fragment manager.
 */
package com.galnelio.createmusic.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.dialog.VipRightDialogFragment;

public class VipRightView extends FrameLayout implements View.OnClickListener {
    public VipRightView(@NonNull Context context) {
        this(context, null);
    }

    public VipRightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipRightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each row that should open the dialog needs both a listener here and a branch in onClick;
        // a row with a listener but no matching branch does nothing when tapped.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_right,this);
        View adFreeLayout = view.findViewById(R.id.ad_free_view);
        adFreeLayout.setOnClickListener(this);
        View priorityLayout = view.findViewById(R.id.priority_generation_view);
        priorityLayout.setOnClickListener(this);
        View followsLayout = view.findViewById(R.id.unlimited_followers_view);
        followsLayout.setOnClickListener(this);
        View exclusiveTabLayout = view.findViewById(R.id.exclusive_tab_view);
        exclusiveTabLayout.setOnClickListener(this);
        View musicMixtureLayout = view.findViewById(R.id.music_mixture_view);
        musicMixtureLayout.setOnClickListener(this);
        View exportQualityLayout = view.findViewById(R.id.export_quality_view);
        exportQualityLayout.setOnClickListener(this);
        View copyrightLayout = view.findViewById(R.id.copyright_submission_view);
        copyrightLayout.setOnClickListener(this);
        View commercialLayout = view.findViewById(R.id.commercial_license_view);
        commercialLayout.setOnClickListener(this);
        View memberLayout = view.findViewById(R.id.member_benefit_view);
        memberLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.ad_free_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 2);
        } else if (v.getId() == R.id.priority_generation_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 3);
        } else if (v.getId() == R.id.unlimited_followers_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 4);
        } else if (v.getId() == R.id.exclusive_tab_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 5);
        } else if (v.getId() == R.id.music_mixture_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 6);
        } else if (v.getId() == R.id.export_quality_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 7);
        } else if (v.getId() == R.id.copyright_submission_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 1);
        } else if (v.getId() == R.id.commercial_license_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 0);
        } else if (v.getId() == R.id.member_benefit_view) {
            VipRightDialogFragment.showAtPosition(((FragmentActivity)getContext()).getSupportFragmentManager(), 8);
        }
    }
}
