/*
 * Header that renders one TopicModel: its title with an optional trailing badge, a
 * participant-count line, an optional activity note, and a detail row that opens a dialog. The
 * constructor inflates the layout into this FrameLayout and caches the child views. setData then
 * fills those views, and it can be called again for another topic because each optional part is
 * both shown and hidden explicitly.
 */
package com.galnelio.createmusic.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.home.dialog.CompetitionDetailDialog;
import com.galnelio.createmusic.utils.UiUtil;

public class CompetitionHeaderView extends FrameLayout {
    public final AppCompatTextView titleView;
    public final AppCompatTextView useCountView;
    public final AppCompatTextView activityInfoView;
    public final LinearLayout detailLayout;

    public CompetitionHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CompetitionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompetitionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly under this view, so the
        // findViewById calls below search that inflated tree.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_competition, this);
        titleView = root.findViewById(R.id.view_title);
        useCountView = root.findViewById(R.id.view_participate_count);
        activityInfoView = root.findViewById(R.id.view_activity_info);
        detailLayout = root.findViewById(R.id.layout_detail);
    }

    public void setData(TopicModel topic) {
        titleView.setText(topic.getText());
        // Types 1 and 2 each get their own trailing icon, and any other type clears the icon, so a
        // header rebound to a plain topic loses a stale badge.
        if (topic.getType() == 1) {
            Drawable hotDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_hot);
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
            // they are set here to its minimum size; without this the icon would not appear.
            hotDrawable.setBounds(0, 0, hotDrawable.getMinimumWidth(), hotDrawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, hotDrawable, null);
            titleView.setCompoundDrawablePadding((int) UiUtil.dpToPx(5));
        } else if (topic.getType() == 2) {
            Drawable newDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_new);
            newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, newDrawable, null);
            titleView.setCompoundDrawablePadding((int) UiUtil.dpToPx(5));
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }

        // For example, a use count of 128 produces "128 人参与话题", and %s accepts the count whatever
        // its type.
        String useCountStr = String.format("%s 人参与话题", topic.getUseCount());
        useCountView.setText(useCountStr);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the activity line.
        if (TextUtils.isEmpty(topic.getActivityInfo())) {
            activityInfoView.setVisibility(GONE);
        } else {
            activityInfoView.setVisibility(VISIBLE);
            activityInfoView.setText(topic.getActivityInfo());
        }
        if (TextUtils.isEmpty(topic.getDetailInfo())) {
            detailLayout.setVisibility(GONE);
        } else {
            detailLayout.setVisibility(VISIBLE);
            // The click listener is attached only when detail text exists, and it reads the topic
            // passed to this call.
            detailLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every click, filled with the detail text through
                    // addLines, and then shown.
                    CompetitionDetailDialog dialog = new CompetitionDetailDialog(getContext());
                    dialog.addLines(topic.getDetailInfo());
                    dialog.show();
                }
            });
        }
    }
}
