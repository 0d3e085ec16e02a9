/*
 * A horizontal row of topic chips that the user adds, edits and removes. The static helpers
 * appendEmptyTopic, removeTopicView and finishEditing are called back from the listener classes
 * wired to each chip in createTopicView. They work on the shared topicContainer and the optional
 * editTextChangeListener. setTopic fills the row from a JSON list and then adds one blank chip,
 * and getTopicJson turns the filled chips back into JSON. Chip changes are animated over 300 ms by
 * ValueAnimators whose update listeners write layout params.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.lyric.model.UploadTopicModel;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicAddLayout extends FrameLayout {

    /**
     * The row that holds the chips. Helpers and listeners add, remove and count children here, and
     * getTopicJson and setTopicToFocusEditText scan it.
     */
    public final LinearLayout topicContainer;
    /**
     * Optional host callback. It is public so the listener classes can read it, and every shown
     * use null-checks it first.
     */
    public OnEditTextChangeListener editTextChangeListener;

    public TopicAddLayout(Context context) {
        this(context, null);
    }

    public TopicAddLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicAddLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout_topic_add content directly to
        // this FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_add, this);
        HorizontalScrollView scrollView = view.findViewById(R.id.scroll_view);
        topicContainer = view.findViewById(R.id.ll_topic_container);
    }

    /**
     * Builds a blank chip with a dpToPx(8) left margin. It wires the editor action, focus, text
     * and close listeners, plus a click listener that starts selection.
     */
    public final TopicAddView createTopicView() {
        TopicAddView topicAddView = new TopicAddView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) UiUtil.dpToPx(8);
        topicAddView.setLayoutParams(layoutParams);
        topicAddView.getEditAddTopicView().setOnEditorActionListener(new EditorActionListener(this, topicAddView));
        topicAddView.getEditAddTopicView().setOnFocusChangeListener(new FocusChangeListener(this, topicAddView));
        // TopicTextWatcher forwards every change in this field to the host listener.
        topicAddView.getEditAddTopicView().addTextChangedListener(new TopicTextWatcher(this));
        topicAddView.getImgClose().setOnClickListener(new CloseClickListener(this, topicAddView));
        AppCompatTextView textView = topicAddView.getTextBg();
        // The cast requires the label background to be a GradientDrawable. Its fill is set to the
        // unselected color here.
        GradientDrawable background = (GradientDrawable) textView.getBackground();
        background.setColor(ContextCompat.getColor(getContext(), R.color.color_18181e));
        // The select listener gets the label and its drawable directly, so its animators can
        // resize and recolor them.
        topicAddView.setOnClickListener(new TopicSelectClickListener(this, topicAddView, textView, background));
        return topicAddView;
    }

    public static void appendEmptyTopic(TopicAddLayout layout) {
        TopicAddView topicAddView = layout.createTopicView();
        // The chip starts at alpha 0 and is then faded to full opacity over 300 ms, so a new chip
        // appears gradually.
        topicAddView.setAlpha(0);
        layout.topicContainer.addView(topicAddView);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(topicAddView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();
    }

    /**
     * Collapses the chip's width from its current value to 0 over 300 ms. RemoveEndListener then
     * detaches the chip and may append a new blank one. The start width is read from the laid-out
     * view.
     */
    public static void removeTopicView(TopicAddLayout layout, TopicAddView topicView) {
        ValueAnimator widthAnimator =
                ValueAnimator.ofInt(
                                topicView.getWidth(),
                                0)
                        .setDuration(300);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.start();
        widthAnimator.addUpdateListener(new RemoveWidthUpdateListener(topicView));
        widthAnimator.addListener(new RemoveEndListener(layout, topicView));
    }

    /**
     * Collects each chip with non-empty text as an UploadTopicModel. The id comes from the field's
     * tag, and the text gets a leading '#'. For example, a chip with text 'rock' and tag '12',
     * next to an empty chip, gives one model ('12', '#rock'). When no chip has text, it returns an
     * empty string instead of serializing an empty list.
     */
    public String getTopicJson() {
        List<UploadTopicModel> topics = new ArrayList<>();
        for (int i = 0; i < topicContainer.getChildCount(); i++) {
            // The instanceof check skips any child that is not a chip.
            if (topicContainer.getChildAt(i) instanceof TopicAddView) {
                TopicAddView topicAddView = (TopicAddView) topicContainer.getChildAt(i);
                if (!TextUtils.isEmpty(topicAddView.getEditAddTopicView().getText().toString())) {
                    topics.add(new UploadTopicModel((String) topicAddView.getEditAddTopicView().getTag(), "#" + topicAddView.getEditAddTopicView().getText().toString()));
                }
            }
        }
        if (ObjectUtils.isEmpty(topics)) {
            return "";
        }
        return GsonUtil.getGson().toJson(topics);
    }

    public void setOnEditTextChangeListener(OnEditTextChangeListener editTextChangeListener) {
        this.editTextChangeListener = editTextChangeListener;
    }

    /**
     * Fills the row from a JSON list of topics. A null or empty string shows a single blank chip
     * and nothing else.
     */
    public void setTopic(String topic) {
        if (TextUtils.isEmpty(topic)) {
            //没有话题展示一个空的
            topicContainer.addView(createTopicView());
            return;
        }
        // The TypeToken subclass keeps the generic List<UploadTopicModel> type for Gson.
        List<UploadTopicModel> topics = GsonUtil.getGson().fromJson(topic, new UploadTopicListToken().getType());
        for (int i = 0; i < topics.size(); i++) {
            // Preset chips are built here rather than through createTopicView. They get only a
            // close handler, with no editor, focus, text or select listeners.
            TopicAddView topicAddView = new TopicAddView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first preset chip has no left margin; blank chips from createTopicView
            // always get dpToPx(8).
            if (i != 0) {//不是第一个加边距
                layoutParams.leftMargin = (int) UiUtil.dpToPx(8);
            }
            topicAddView.setLayoutParams(layoutParams);
            topicAddView.setTopic(topics.get(i));
            topicAddView.getImgClose().setOnClickListener(v -> {
                removeTopicView(this, topicAddView);
            });
            topicContainer.addView(topicAddView);
            // The expand animation is posted, so it runs after the chip has been added to the row.
            topicAddView.post(new TopicPostRunnable(topicAddView));
        }
        // One blank chip always follows the preset ones, so the user can add another topic.
        topicContainer.addView(createTopicView());
    }

    /**
     * Writes the given topic's text, and its id as the tag, into whichever chip field currently
     * has focus, then finishes editing for that chip. getTopicJson later reads the tag back as the
     * id. Nothing happens if no field has focus.
     */
    public void setTopicToFocusEditText(UploadTopicModel topic) {
        for (int i = 0; i < topicContainer.getChildCount(); i++) {
            if (topicContainer.getChildAt(i) instanceof TopicAddView) {
                TopicAddView topicAddView = (TopicAddView) topicContainer.getChildAt(i);
                if (topicAddView.getEditAddTopicView().hasFocus()) {
                    topicAddView.getEditAddTopicView().setText(topic.getText());
                    topicAddView.getEditAddTopicView().setTag(topic.getId());
                    // Posting defers finishEditing until after the current call has returned,
                    // rather than running it inside the loop.
                    post(() -> finishEditing(this, topicAddView));
                    return;
                }
            }
        }
    }

    /**
     * Callbacks to the host: text changes from any blank chip's field, the end of an edit, and a
     * field gaining focus.
     */
    public interface OnEditTextChangeListener {
        void onTextChanged(String text);

        void onEditFinished();

        void onEditFocused();
    }

    /**
     * Ends editing of one chip: it tells the host, clears focus and hides the keyboard. An empty
     * chip returns to the unselected placeholder by animating its label to dpToPx(97) wide, to the
     * container's height and to zero margin over 300 ms. A chip with text instead queues a new
     * blank chip 300 ms later, if the row holds fewer than 3 children.
     */
    public static void finishEditing(TopicAddLayout topicAddLayout, TopicAddView topicAddView) {
        if (topicAddLayout.editTextChangeListener != null) {
            topicAddLayout.editTextChangeListener.onEditFinished();
        }
        // If the field held focus, clearing it triggers FocusChangeListener's lost-focus branch,
        // and for an empty field that branch calls this method again.
        topicAddView.getEditAddTopicView().clearFocus();
        UiUtil.hideSoftInput(topicAddView.getEditAddTopicView(), topicAddLayout.getContext());
        if (TextUtils.isEmpty(topicAddView.getEditAddTopicView().getEditableText().toString())) {
            topicAddView.setSelected(false);
            topicAddView.getTextAddTopic().setVisibility(VISIBLE);
            topicAddView.getTextBg().setText("");
            GradientDrawable gradientDrawable = (GradientDrawable) topicAddView.getTextBg().getBackground();
            gradientDrawable.setColor(ContextCompat.getColor(topicAddView.getContext(), R.color.color_18181e));
            ValueAnimator widthAnimator =
                    ValueAnimator.ofInt(
                                    topicAddView.getTextBg().getWidth(),
                                    (int) UiUtil.dpToPx(97))
                            .setDuration(300);
            widthAnimator.setInterpolator(new LinearInterpolator());
            widthAnimator.start();
            widthAnimator.addUpdateListener(new ShrinkWidthUpdateListener(topicAddView));
            widthAnimator.addListener(new ShrinkEndListener(topicAddView));
            ValueAnimator heightAnimator =
                    ValueAnimator.ofInt(
                                    topicAddView.getTextBg().getHeight(),
                                    topicAddView.getContainerLayout().getHeight())
                            .setDuration(300);
            heightAnimator.setInterpolator(new LinearInterpolator());
            heightAnimator.start();
            heightAnimator.addUpdateListener(new ShrinkHeightUpdateListener(topicAddView));
            // The margin runs from dpToPx(4) back to 0, the reverse of the select animation's 0 to
            // dpToPx(4).
            ValueAnimator marginAnimator =
                    ValueAnimator.ofInt((int) UiUtil.dpToPx(4), 0).setDuration(300);
            marginAnimator.setInterpolator(new LinearInterpolator());
            marginAnimator.start();
            marginAnimator.addUpdateListener(new ShrinkMarginUpdateListener(topicAddView));
        } else {
            // Below 3 children a blank chip is appended after the 300 ms delay. For example, with
            // a single chip that now has text, the count is 1, so a new blank chip follows it.
            if (topicAddLayout.topicContainer.getChildCount() < 3) {
                topicAddLayout.postDelayed(new AppendTopicRunnable(topicAddLayout), 300);
            }
        }
    }
}
