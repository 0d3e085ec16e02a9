/*
 * Horizontal scrolling row of sound-effect choices. The constructor builds a fixed list of
 * SoundEffectModel entries. setView(harmony) rebuilds one item per model, highlights the model
 * whose id equals the harmony's selected id, and wires each tap. A tap moves the highlight, stores
 * the choice in the HarmonyBean and passes the id to the audio engine. selectedView is the state
 * shared by all the click listeners.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.utils.UiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SoundEffectView extends HorizontalScrollView {
    private AudioEngine getAudioEngine() {
        return null;
    }

    /**
     * List order is display order. Ids are not contiguous (17 sits between 3 and 4), so a list
     * index is not an id.
     */
    public final List<SoundEffectModel> models = new ArrayList<>();
    public LinearLayout effectContainer;
    /**
     * Background of the highlighted item; each click handler resets it before highlighting the
     * tapped item.
     */
    public View selectedView;

    public SoundEffectView(Context context) {
        this(context, null);
    }

    public SoundEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The models and the container are created once here and reused by every setView call.
        initModels();
        initContainer();
    }


    public void setView(HarmonyBean harmony) {
        //清空已有的view
        effectContainer.removeAllViews();
        // HorizontalScrollView accepts only one child, so the container is detached here and
        // re-added after it is refilled.
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            SoundEffectModel model = models.get(i);
            // Inflating with a null parent drops the XML root's layout params, which is why params
            // are set explicitly below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_harmony_sound_effect, null);
            AppCompatImageView iconView = view.findViewById(R.id.icon_vip);
            // In the list built by initModels, only the entry with id 17 has its VIP flag set.
            if (model.isVip()) {
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
            }
            RelativeLayout bgLayout = view.findViewById(R.id.rl_bg);
            // Selection matches by id, not by position.
            if (model.getId() == harmony.getSoundEffectSelectId()) {
                selectedView = bgLayout;
                bgLayout.setBackgroundResource(R.drawable.bg_5_ffffff_s);
            } else {
                bgLayout.setBackgroundResource(R.drawable.ripple_r5_s_transparent);
            }
            AppCompatTextView nameView = view.findViewById(R.id.tv_type);
            nameView.setText(model.getName());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every item gets a 15 dp left margin, and only the last also gets a 15 dp right
            // margin. With seven models, index 6 gets both, so the row has equal padding at both
            // ends.
            layoutParams.leftMargin = (int) UiUtil.dp2px(15);
            if (i == models.size() - 1) {
                layoutParams.rightMargin = (int) UiUtil.dp2px(15);
            }
            view.setLayoutParams(layoutParams);
            effectContainer.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old highlight is reset before the new one is set. Tapping the
                    // already-selected item resets it and highlights it again, so it ends up
                    // highlighted.
                    selectedView.setBackgroundResource(R.drawable.ripple_r5_s_transparent);
                    bgLayout.setBackgroundResource(R.drawable.bg_5_ffffff_s);
                    selectedView = bgLayout;
                    // Both ids are stored; choosing Twins, for example, saves 17 and "07".
                    harmony.setSoundEffectSelectId(model.getId(), model.getServerId());
                    getAudioEngine().setSoundEffectRoom(model.getId());
                }
            });
        }
        addView(effectContainer);
    }

    public final void initModels() {
        // Each entry holds a local id, a display name, a VIP flag and a server id string.
        models.add(new SoundEffectModel(0, "原声", false, "00"));
        models.add(new SoundEffectModel(1, "剧场", false, "01"));
        models.add(new SoundEffectModel(2, "演唱会", false, "02"));
        models.add(new SoundEffectModel(3, "录音室", false, "03"));
        models.add(new SoundEffectModel(17, "Twins", true, "07"));
        models.add(new SoundEffectModel(4, "山谷", false, "04"));
        models.add(new SoundEffectModel(5, "卧室", false, "05"));
    }

    public final void initContainer() {
        effectContainer = new LinearLayout(getContext());
        effectContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Immutable value holder; it implements Serializable so it can be written by standard Java
     * serialization.
     */
    public static class SoundEffectModel implements Serializable {
        private final int id;
        private final String name;
        private final boolean isVip;
        private final String serverId;

        public SoundEffectModel(int id, String name, boolean isVip, String serverId) {
            this.id = id;
            this.name = name;
            this.isVip = isVip;
            this.serverId = serverId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getServerId() {
            return serverId;
        }

        public boolean isVip() {
            return isVip;
        }
    }
}
