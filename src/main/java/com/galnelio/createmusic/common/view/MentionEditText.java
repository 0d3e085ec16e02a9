/*
 * Text input that treats mentions (an at sign followed by CJK ideographs, word characters or
 * hyphens) as indivisible units. Every text change clears the stored ranges, strips colour spans,
 * then rescans, colouring each match and recording its start and end. Selection changes move a
 * caret or selection out of the middle of a mention. The wrapped InputConnection makes the first
 * backspace at a mention select all of it, so the next backspace removes it; rangeDeleting and
 * pendingRange carry that two-step delete between the key handler and onSelectionChanged.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionEditText extends AppCompatEditText {
    public final HashMap<String, Pattern> mentionPatterns = new HashMap<>();
    public int mentionColor;
    /**
     * True between the backspace that selects a mention and the one that deletes it; any text
     * change clears it.
     */
    public boolean rangeDeleting;
    public ArrayList<Range> ranges;
    /**
     * The range last selected for deletion; the selection set for it is let through
     * onSelectionChanged unchanged.
     */
    public Range pendingRange;
    public OnMentionInputListener mentionInputListener;
    
    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the first stored range containing start to end with both bounds inclusive, so a
     * caret just before or just after a mention counts as inside it; null when nothing matches or
     * ranges is unset.
     */
    @Nullable
    public Range getRangeAt(int start, int end) {
        if (ranges != null) {
            for (Range range : ranges) {
                if (range.start <= start && range.end >= end) {
                    return range;
                }
            }
        }
        return null;
    }

    public void init() {
        ranges = new ArrayList<>(5);
        mentionPatterns.clear();
        mentionPatterns.put("@", Pattern.compile("@" + "[\\u4e00-\\u9fa5\\w\\-]+"));
        mentionColor = ContextCompat.getColor(getContext(), R.color.colorBlueVil);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        addTextChangedListener(new MentionTextWatcher());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new HackInputConnection(connection, this);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (pendingRange != null) {
            int pendingSelEnd = pendingRange.end;
            int pendingSelStart = pendingRange.start;
            // Either order is accepted because the delete handler sets the selection from the
            // mention end back to its start.
            if (pendingSelStart == selStart && pendingSelEnd == selEnd || pendingSelStart == selEnd && pendingSelEnd == selStart) {
                return;
            }
        }
        Range selectionRange = getRangeAt(selStart, selEnd);
        if (selectionRange != null && selectionRange.end == selEnd) {
            rangeDeleting = false;
        }
        // Finds a range that the selection start or end falls strictly inside; an end lying on a
        // mention boundary does not match.
        Range range = ranges == null ? null : ranges.stream().filter(value -> {
            int rangeEnd = value.end;
            int rangeStart = value.start;
            return (selStart > rangeStart && selStart < rangeEnd) || (selEnd > rangeStart && selEnd < rangeEnd);
        }).findFirst().orElse(null);
        if (range != null) {
            int rangeEnd = range.end;
            int rangeStart = range.start;
            if (selStart == selEnd) {
                // This is negative when the caret is nearer the mention start. For a range 4 to
                // 10, a caret at 6 gives 2 minus 4, so it moves to 4; at 7 it gives 0 and moves to
                // 10, so ties go to the end.
                int length = selStart - rangeStart - (rangeEnd - selStart);
                setSelection(length < 0 ? rangeStart : rangeEnd);
            } else {
                if (selEnd < rangeEnd) {
                    setSelection(selStart, rangeEnd);
                }
                if (selStart > rangeStart) {
                    setSelection(rangeStart, selEnd);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Ranges are rebuilt from scratch on each change, so their positions never go stale after
        // edits earlier in the text.
        rangeDeleting = false;
        if (ranges != null) {
            ranges.clear();
        }
        Editable editable = getText();
        // Also runs during the super constructor, before the field initialisers and init have
        // run, so it returns early while ranges is still null.
        if (editable == null || ranges == null || TextUtils.isEmpty(editable.toString())) {
            return;
        }
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            editable.removeSpan(span);
        }
        final String inputString = editable.toString();
        for (Map.Entry<String, Pattern> entry : mentionPatterns.entrySet()) {
            Pattern pattern = entry.getValue();
            final Matcher matcher = pattern.matcher(inputString);
            int lastIndex = -1;
            while (matcher.find()) {
                String match = matcher.group();
                // Each match is found by searching for its text from the end of the previous one,
                // so repeated mentions get separate positions. In "@a hi @a" the first is 0 to 2,
                // and the second, searched from 2, is 6 to 8.
                int startPos = lastIndex == -1
                        ? inputString.indexOf(match)
                        : inputString.indexOf(match, lastIndex);
                lastIndex = startPos + match.length();
                editable.setSpan(new ForegroundColorSpan(mentionColor), startPos, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Range range = new Range();
                range.start = startPos;
                range.end = lastIndex;
                ranges.add(range);
            }
        }
    }

    public void setMentionTextColor(int mentionTextColor) {
        mentionColor = mentionTextColor;
    }

    public void setOnMentionInputListener(OnMentionInputListener mentionInputListener) {
        this.mentionInputListener = mentionInputListener;
    }

    // 用于延迟执行光标重置
    public Runnable selectionRunnable;

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // 延迟执行光标重置
        if (selectionRunnable == null) {
            selectionRunnable = () -> {
                setSelection(getText().length());
            };
        }
        
        // 使用post在消息队列中执行
        post(selectionRunnable);
    }

    public class MentionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int index, int i1, int inputLength) {
            // Only a single inserted character can trigger a mention; pasting text that contains
            // an at sign reports onInputChanged only. index is the start of the change, so it
            // points at the new character.
            if (inputLength == 1 && !TextUtils.isEmpty(charSequence)) {
                char inputChar = charSequence.toString().charAt(index);
                for (Map.Entry<String, Pattern> entry : mentionPatterns.entrySet()) {
                    if (entry.getKey().equals(String.valueOf(inputChar))) {
                        if (mentionInputListener != null) {
                            mentionInputListener.onMentionTriggered();
                            return;
                        }
                    }
                }
            }

            if (mentionInputListener != null) {
                mentionInputListener.onInputChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public class HackInputConnection extends InputConnectionWrapper {
        public final MentionEditText editText;

        public HackInputConnection(InputConnection target, MentionEditText editText) {
            super(target, true);
            this.editText = editText;
        }

        @Override
        public boolean deleteSurroundingText(int before, int after) {
            // A one-character backward delete from the keyboard is replayed as DEL key down and
            // up, so it goes through sendKeyEvent and gets the mention handling. Larger deletes go
            // straight to the target.
            if (before == 1 && after == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(before, after);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                //获取光标起始和结束处
                int start = editText.getSelectionStart();
                int end   = editText.getSelectionEnd();
                Range range = getRangeAt(start, end);
                if (range == null) {
                    rangeDeleting = false;
                    return super.sendKeyEvent(event);
                }
                // The first backspace inside or at the end of a mention selects the whole mention
                // and consumes the event. The second, with rangeDeleting set, deletes that
                // selection. A caret at the mention's own start deletes the character before it as
                // usual. For a mention at 3 to 8 with the caret at 8, one press selects 3 to 8 and
                // the next removes it.
                if (!rangeDeleting && start != range.start) {
                    rangeDeleting = true;
                    pendingRange = range;
                    setSelection(range.end, range.start);
                    return true;
                } else {
                    rangeDeleting = false;
                    return super.sendKeyEvent(event);
                }
            } else {
                return super.sendKeyEvent(event);
            }
        }
    }

    public class Range {
        public int start;
        public int end;
    }

    public interface OnMentionInputListener {
        void onMentionTriggered();
        void onInputChanged();
    }
}
