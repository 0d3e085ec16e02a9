/*
 * Shows rhyme words in a horizontally scrolling three-row staggered grid. setData fills texts from
 * a rhyme template model and hands that list to the adapter, so texts and the adapter's items line
 * up by position. Tapping a word removes it from both at that position and then passes the word to
 * the registered listener. When the adapter has no items, a centred message saying the current
 * line has reached its character limit takes their place.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.widget.SafeStaggeredGridLayoutManager;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.adapter.CreateLyricRhymeAdapter;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * @desc: 展示可点选的韵脚词，点选后从列表移除并回调
 */
public class LyricCreateRhymeView extends FrameLayout {

    public final RecyclerView recyclerView;
    public final CreateLyricRhymeAdapter adapter;
    /**
     * Word list fed to the adapter, kept in step with the adapter's items by position so that a
     * tap's position indexes both.
     */
    public final ArrayList<String> texts = new ArrayList<>();
    /**
     * May stay null; a tap then only removes the word.
     */
    public OnClickRhymeListener onClickRhymeListener;

    public LyricCreateRhymeView(@NonNull Context context) {
        this(context, null);
    }

    public LyricCreateRhymeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricCreateRhymeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lyric_create_rhyme, this);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new CreateLyricRhymeAdapter();
        recyclerView.setAdapter(adapter);
        // Three spans laid out horizontally, so items fill three rows and the grid scrolls
        // sideways.
        recyclerView.setLayoutManager(new SafeStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final int index = parent.getChildAdapterPosition(view);
                if (index == 0 || index == 1 || index == 2) {
                    outRect.left = (int) ResourceUtils.getDimen(R.dimen.dp_10);
                } else if (state.getItemCount() - 1 == index || state.getItemCount() - 2 == index || state.getItemCount() - 3 == index) {
                    outRect.right = (int) ResourceUtils.getDimen(R.dimen.dp_10);
                }
                outRect.left = (int) ResourceUtils.getDimen(R.dimen.dp_8);
                // Every item gets the same top gap, which spaces the three rows apart.
                outRect.top = (int) ResourceUtils.getDimen(R.dimen.dp_6);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read the word before removing it, because afterwards the position points at the
                // next word or past the end.
                final String text = (String) adapter.getItem(position);
                // Removing from texts and from this view's own adapter at the same position keeps
                // both lists aligned for later taps.
                texts.remove(position);
                LyricCreateRhymeView.this.adapter.remove(position);
                if (onClickRhymeListener != null) {
                    onClickRhymeListener.onRhymeSelected(text);
                }
            }
        });
        final AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setHeight((int) UiUtil.dpToPx(110));
        textView.setText("当前句字数已达上限");
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color_7));
        // Shown whenever the adapter holds no items, whether no words were given or every word has
        // been tapped away.
        adapter.setEmptyView(textView);
    }

    /**
     * Appends each word's text to texts without clearing it first, so a second call adds to
     * whatever words remain; the adapter is then refreshed from texts.
     */
    public void setData(RhymeTemplateModel model) {
        for (int i = 0; i < model.getWords().size(); i++) {
            texts.add(model.getWords().get(i).getText());
        }
        adapter.replaceData(texts);
    }

    public void setOnClickRhymeListener(OnClickRhymeListener onClickRhymeListener) {
        this.onClickRhymeListener = onClickRhymeListener;
    }

    public interface OnClickRhymeListener {
        void onRhymeSelected(String text);
    }

    /**
     * 判断词长是否超过一句 16 字中剩余的字数
     */
    static class WordTooLongPredicate implements Predicate {
        /**
         * Count subtracted from the 16-character line length before a word is compared.
         */
        public final int offset;

        public WordTooLongPredicate(int offset) {
            this.offset = offset;
        }

        @Override
        public boolean test(Object str) {
            // True when the word cannot fit in what is left: with offset 12, 16 - 12 = 4, so a
            // five-character word returns true and a four-character word returns false.
            return ((String) str).length() > 16 - this.offset;
        }
    }
}
