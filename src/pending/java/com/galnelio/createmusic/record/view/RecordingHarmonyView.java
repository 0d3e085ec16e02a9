/*
 * Shows one tappable item per harmony track of the view model's work project, plus an add button
 * that appends tracks until five exist. setViewModel must be called after construction: it loads
 * the bean list, builds the item views, and observes selectedHarmony so that outside changes
 * highlight the matching item. Selecting an item marks its bean selected in the project and tells
 * the audio engine which track is active. Tapping a selected item that shows its close mark asks
 * to delete it, and confirming removes the view, the bean and the engine track together. Items and
 * beans are matched by display name rather than by position.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.CTMCenterButton;

import java.util.List;

public class RecordingHarmonyView extends FrameLayout {
    public LinearLayout harmonyContainer;
    public CTMCenterButton addButton;
    public RecordingViewModel viewModel;
    /**
     * Set only by loadHarmonyList, so it stays null until setViewModel runs; rebuildHarmonyViews
     * and the add button depend on that call.
     */
    public List<HarmonyBean> harmonyBeans;
    public OnHarmonyViewSelectListener selectListener;

    /**
     * The slot index chooses both the display name and the harmony file, and the five entries are
     * the track cap that the add button enforces.
     */
    public static final String[] harmonyNames = {"主唱", "和声A", "和声B", "和声C", "和声D"};


    public RecordingHarmonyView(@NonNull Context context) {
        this(context, null);
    }


    public RecordingHarmonyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the container and add button exist before any other method
     * runs.
     */
    public RecordingHarmonyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnHarmonyViewSelectListener(OnHarmonyViewSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Each createHarmonyItemView call selects its new item, so after the loop the last item is
     * selected, and the engine and listener have been told once per item.
     */
    public final void rebuildHarmonyViews() {
        harmonyContainer.removeAllViews();
        for (int i = 0; i < harmonyBeans.size(); i++) {
            harmonyContainer.addView(createHarmonyItemView(harmonyBeans.get(i).getName()));
        }

        // The button is only ever hidden here; with fewer than five beans it keeps whatever
        // visibility it already had.
        if (harmonyBeans.size() >= 5) {
            addButton.setVisibility(GONE);
        }

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the first free slot: with the first two names present this is slot 2. The
                // file name joins the project id with the slot number.
                int addHarmonyIndex = getNextAddHarmonyIndex();
                harmonyBeans.add(new HarmonyBean(true, harmonyNames[addHarmonyIndex], addHarmonyIndex,
                        CTMFileUtils.getHarmonyFile(viewModel.getWorkProject().getId() + String.valueOf(addHarmonyIndex)).getAbsolutePath()));
                harmonyContainer.addView(createHarmonyItemView(harmonyNames[addHarmonyIndex]));
                // Counts views rather than beans; hiding the button at five keeps the next add
                // from asking for a slot past the name table.
                if (harmonyContainer.getChildCount() == 5) {
                    addButton.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Returns the lowest slot whose name no item view shows. When all five are shown it falls back
     * to 0.
     */
    private int getNextAddHarmonyIndex() {
        for (int i = 0; i < harmonyNames.length; i++) {
            boolean isHarmonyExsits = false;
            for (int j = 0; j < harmonyContainer.getChildCount(); j++) {
                if (harmonyContainer.getChildAt(j) instanceof RecordingHarmonyItemView && harmonyNames[i].equals(((RecordingHarmonyItemView) harmonyContainer.getChildAt(j)).getTextName().getText())) {
                    isHarmonyExsits = true;
                    break;
                }
            }
            if (!isHarmonyExsits) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Selecting happens before the caller adds the view, so the loop inside setSelectHarmonyView
     * clears only the existing children.
     */
    public final RecordingHarmonyItemView createHarmonyItemView(String harmonyName) {
        RecordingHarmonyItemView itemView = new RecordingHarmonyItemView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) UiUtil.dpToPx(2);
        itemView.setLayoutParams(layoutParams);
        itemView.setTextName(harmonyName);
        setSelectHarmonyView(itemView);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs an item that is already selected, a visible close mark (set by
                // setPlayEnabled(true)) and a name other than the first entry of harmonyNames. Any
                // other tap only selects the item.
                if (itemView.isSelected() && itemView.isCloseShow() && !harmonyName.equals("主唱")) {
                    CTMAlert.create(getContext())
                            .setTitleText("删除和声")
                            .setContentText("确定要删除当前和声吗?")
                            .setConfirmText("删除")
                            .setOnConfirmListener(new CTMAlert.OnClickConfirmListener() {
                                @Override
                                public void onClickConfirm() {
                                    // The listener and the engine receive the bean before it
                                    // leaves the list. The loop stops at the first bean whose name
                                    // matches.
                                    harmonyContainer.removeView(itemView);
                                    for (int i = 0; i < harmonyBeans.size(); ++i) {
                                        if (harmonyName.equals(harmonyBeans.get(i).getName())) {
                                            if (selectListener != null) {
                                                selectListener.onHarmonyDeleted(harmonyBeans.get(i));
                                            }
                                            viewModel.getAudioEngine().deleteHarmonyTrack(harmonyBeans.get(i).getIndex());
                                            harmonyBeans.remove(i);
                                            break;
                                        }
                                    }
                                    new StringBuilder().append(harmonyBeans.size()).append("");
                                    // A deletion always leaves fewer than five tracks, so adding
                                    // becomes possible again; selection then falls back to the
                                    // first child.
                                    addButton.setVisibility(VISIBLE); // 显示添加按钮
                                    //加载默认和声
                                    setSelectHarmonyView((RecordingHarmonyItemView) harmonyContainer.getChildAt(0));
                                }
                            })
                            .show();
                } else {
                    setSelectHarmonyView(itemView);
                }
            }
        });
        return itemView;
    }

    /**
     * Clears selection on every item child, then selects the given item and syncs the project's
     * beans by its text.
     */
    private void setSelectHarmonyView(RecordingHarmonyItemView itemView) {
        for (int i = 0; i < harmonyContainer.getChildCount(); ++i) {
            if (harmonyContainer.getChildAt(i) instanceof RecordingHarmonyItemView) {
                harmonyContainer.getChildAt(i).setSelected(false);
            }
        }
        itemView.setSelected(true);
        selectHarmonyBean(itemView.getTextName().getText().toString());
    }
    /**
     * Each bean whose name matches is marked selected, its track index is sent to the engine and
     * the listener is notified; every other bean is unselected. If no bean matches, nothing ends
     * up selected and no callback fires.
     */
    public final void selectHarmonyBean(String harmonyName) {
        for (int i = 0; i < viewModel.getWorkProject().getHarmonyBeanList().size(); ++i) {
            HarmonyBean harmonyBean = viewModel.getWorkProject().getHarmonyBeanList().get(i);
            if (harmonyBean.getName().equals(harmonyName)) {
                harmonyBean.setSelect(true);
                viewModel.getAudioEngine().selectHarmonyTrack(harmonyBean.getIndex());
                if (selectListener != null) {
                    selectListener.onHarmonySelected();
                }
            } else {
                harmonyBean.setSelect(false);
            }
        }
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this frame.
     */
    public final void initViews() {
        // 加载布局文件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_recording_harmony, this);
        harmonyContainer = view.findViewById(R.id.linear_harmony_container);
        addButton = view.findViewById(R.id.btn_add_harmony);
    }

    // 加载和声列表
    public void loadHarmonyList() {
        harmonyBeans = viewModel.getWorkProject().getHarmonyBeanList();
        rebuildHarmonyViews();
    }
    /**
     * The context must be a LifecycleOwner or the cast throws a ClassCastException. Calling this
     * again rebuilds the items and adds a second observer.
     */
    public void setViewModel(RecordingViewModel viewModel) {
        this.viewModel = viewModel;
        loadHarmonyList();

        this.viewModel.selectedHarmony.observe((LifecycleOwner) getContext(), new Observer<HarmonyBean>() {
            @Override
            public void onChanged(HarmonyBean harmonyBean) {
                // If no item shows the bean's name, the current selection is left unchanged.
                for (int i = 0; i < harmonyContainer.getChildCount(); ++i) {
                    if (harmonyContainer.getChildAt(i) instanceof RecordingHarmonyItemView && ((RecordingHarmonyItemView) harmonyContainer.getChildAt(i)).getTextName().getText().equals(harmonyBean.getName())) {
                        setSelectHarmonyView((RecordingHarmonyItemView) harmonyContainer.getChildAt(i));
                        break;
                    }
                }
            }
        });
    }


    /**
     * Disabling dims the whole view to half alpha and disables the add button and every child;
     * enabling restores both.
     */
    public void setRecordingEnabled(boolean enabled) {
        if (enabled) {
            setAlpha(1f);
            addButton.setEnabled(true);
            for (int i = 0; i < harmonyContainer.getChildCount(); ++i) {
                harmonyContainer.getChildAt(i).setEnabled(true);
            }
        } else {
            setAlpha(0.5f);
            addButton.setEnabled(false);
            for (int i = 0; i < harmonyContainer.getChildCount(); ++i) {
                harmonyContainer.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * Only the add button fades here. The loop casts every child to RecordingHarmonyItemView, so
     * the container must hold nothing else. The close mark toggled here decides whether tapping a
     * selected item offers deletion.
     */
    public void setPlayEnabled(boolean enabled) {
        if (enabled) {
            addButton.setEnabled(true);
            addButton.setAlpha(1f);
            for (int i = 0; i < harmonyContainer.getChildCount(); ++i) {
                ((RecordingHarmonyItemView)harmonyContainer.getChildAt(i)).setCloseShow(true);
                if (((RecordingHarmonyItemView)harmonyContainer.getChildAt(i)).isSelected()) {
                    harmonyContainer.getChildAt(i).setSelected(true);
                }
            }
        } else {
            addButton.setEnabled(false);
            addButton.setAlpha(0.5f);
            for (int i = 0; i < harmonyContainer.getChildCount(); ++i) {
                ((RecordingHarmonyItemView)harmonyContainer.getChildAt(i)).setCloseShow(false);
                if (((RecordingHarmonyItemView)harmonyContainer.getChildAt(i)).isSelected()) {
                    harmonyContainer.getChildAt(i).setSelected(true);
                }
            }
        }
    }

    /**
     * onHarmonySelected fires for each matching bean in selectHarmonyBean; onHarmonyDeleted fires
     * before the engine track and the bean are removed.
     */
    public interface OnHarmonyViewSelectListener {
        void onHarmonySelected();
        void onHarmonyDeleted(HarmonyBean deletedBean);
    }
}
