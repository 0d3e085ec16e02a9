/*
 * Shows a dialog that renders a block of text as a vertical stack of text views, with one view for
 * each line. The dialog has no window background of its own, and its delete button closes it.
 * Callers construct it and then call addLines. Each call appends views to contentLayout and never
 * clears it, so repeated calls add to the text already shown.
 */
package com.galnelio.createmusic.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;

public class CompetitionDetailDialog extends AppCompatDialog {

    public final LinearLayout contentLayout;

    public CompetitionDetailDialog(Context context) {
        super(context);
        // A transparent window background lets the inflated layout's own background set the
        // visible shape, rather than the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_competition_detail);
        // This lookup must come after setContentView, because before that the view does not exist
        // and the field would be null.
        contentLayout = findViewById(R.id.competition_detail_layout);
        findViewById(R.id.delete_btn).setOnClickListener(v -> dismiss());
    }

    public final void addLines(String lines) {
        // String.split drops trailing empty strings. For example, "**Rules\nBe kind\n\n" gives two
        // views: a heading "Rules" at 16 and "Be kind" at 14. An empty input still gives one empty
        // view.
        String[] linesArray = lines.split("\n");
        for (int i = 0; i < linesArray.length; i++) {
            String line = linesArray[i];
            TextView textView = new AppCompatTextView(getContext());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.galnelio_text_color));
            // Lines starting with "**" are shown as headings
            if (!TextUtils.isEmpty(line) && line.length() >= 2 && line.charAt(0) == '*' && line.charAt(1) == '*') {
                // Only the two-character marker is removed, so "**Prize" displays "Prize". A line
                // that is exactly "**" becomes an empty heading.
                textView.setText(line.substring(2));
                textView.setTextSize(16);
            } else {
                textView.setText(line);
                textView.setTextSize(14);
            }
            contentLayout.addView(textView);
        }
    }
}
