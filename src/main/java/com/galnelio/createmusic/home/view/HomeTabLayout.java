/*
 * Top tab bar with four text tabs, a sliding indicator image and a search icon. Tab clicks are
 * passed to an optional OnClickItemListener, while the search icon opens SearchAllActivity itself.
 * A click does not change the selection on its own; the owner calls setCurrentItem for that.
 * setCurrentItem moves the indicator by a per-tab pixel step measured after the first layout,
 * shows the chosen tab at full opacity and dims the rest to half.
 */
package com.galnelio.createmusic.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.SearchAllActivity;
import com.galnelio.createmusic.utils.UiUtil;

public class HomeTabLayout extends FrameLayout implements View.OnClickListener {

    public final AppCompatTextView firstTab;
    public final AppCompatTextView secondTab;
    public final AppCompatTextView thirdTab;
    public final AppCompatTextView fourthTab;
    public final AppCompatImageView indicatorView;
    public OnClickItemListener listener;
    /**
     * Horizontal distance in pixels between the left edges of the first and second tabs, used as
     * the step per tab. It stays 0 until the posted measurement runs, so an earlier setCurrentItem
     * puts the indicator at the 8 dp default margin for every position.
     */
    public int itemOffset;
    public final View followRedPoint;

    public HomeTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tab, this);
        firstTab = root.findViewById(R.id.view_first_tab);
        firstTab.setOnClickListener(this);
        secondTab = root.findViewById(R.id.view_second_tab);
        // Tabs two to four start at half opacity, the same state that setCurrentItem(0) produces.
        secondTab.setAlpha(0.5f);
        secondTab.setOnClickListener(this);
        thirdTab = root.findViewById(R.id.view_third_tab);
        thirdTab.setAlpha(0.5f);
        thirdTab.setOnClickListener(this);
        fourthTab = root.findViewById(R.id.view_fourth_tab);
        fourthTab.setAlpha(0.5f);
        fourthTab.setOnClickListener(this);
        followRedPoint = root.findViewById(R.id.view_follow_point);
        indicatorView = root.findViewById(R.id.view_indicator);

        AppCompatImageView searchIconView = root.findViewById(R.id.view_search_icon);
        searchIconView.setOnClickListener(this);

        // Posting defers the measurement until after layout; read here in the constructor, getLeft
        // would still return 0 for both tabs.
        firstTab.post(new Runnable() {
            @Override
            public void run() {
                // A single offset multiplied by the position assumes the four tabs are evenly
                // spaced.
                itemOffset = secondTab.getLeft() - firstTab.getLeft();
            }
        });
    }

    public View getViewFollowRedPoint() {
        return followRedPoint;
    }

    @Override
    public final void onClick(View v) {
        // Each tab click only notifies the listener and returns; with no listener set, tab clicks
        // do nothing.
        if (v.getId() == R.id.view_first_tab) {
            if (listener != null) {
                listener.onFirstItemClick();
            }
            return;
        }
        if (v.getId() == R.id.view_second_tab) {
            if (listener != null) {
                listener.onSecondItemClick();
            }
            return;
        }
        if (v.getId() == R.id.view_third_tab) {
            if (listener != null) {
                listener.onThirdItemClick();
            }
            return;
        }
        if (v.getId() == R.id.view_fourth_tab) {
            if (listener != null) {
                listener.onFourthItemClick();
            }
            return;
        }
        if (v.getId() == R.id.view_search_icon) {
            Context context = getContext();
            // The search icon does not go through the listener and starts the search screen from
            // this view's own context.
            context.startActivity(new Intent(context, SearchAllActivity.class));
            return;
        }
    }

    public void setCurrentItem(int position) {
        // The cast requires the indicator's parent in the layout to be a ConstraintLayout; any
        // other parent type makes it throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) indicatorView.getLayoutParams();
        int defaultMargin = (int) UiUtil.dpToPx(8);
        // Example: with itemOffset at 200 px and 8 dp converting to 24 px, position 2 sets a left
        // margin of 200 × 2 + 24 = 424 px.
        params.leftMargin = itemOffset * position + defaultMargin;
        indicatorView.setLayoutParams(params);
        // A position outside 0 to 3 still moves the indicator but leaves every tab's opacity
        // unchanged.
        switch (position) {
            case 0:
                firstTab.setAlpha(1f);
                secondTab.setAlpha(0.5f);
                thirdTab.setAlpha(0.5f);
                fourthTab.setAlpha(0.5f);
                break;
            case 1:
                firstTab.setAlpha(0.5f);
                secondTab.setAlpha(1f);
                thirdTab.setAlpha(0.5f);
                fourthTab.setAlpha(0.5f);
                break;
            case 2:
                firstTab.setAlpha(0.5f);
                secondTab.setAlpha(0.5f);
                thirdTab.setAlpha(1f);
                fourthTab.setAlpha(0.5f);
                break;
            case 3:
                firstTab.setAlpha(0.5f);
                secondTab.setAlpha(0.5f);
                thirdTab.setAlpha(0.5f);
                fourthTab.setAlpha(1f);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tab clicks from being reported.
     */
    public void setOnclickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per tab, each invoked from onClick, so an implementer must provide all four.
     */
    public interface OnClickItemListener {
        void onSecondItemClick();

        void onFirstItemClick();

        void onThirdItemClick();

        void onFourthItemClick();
    }
}
