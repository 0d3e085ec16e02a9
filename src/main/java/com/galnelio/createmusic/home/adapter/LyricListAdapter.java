/*
 * Lists rhyme templates. Each row shows the cover with left-rounded corners, up to three template
 * words as the title and any further words on a second line, all joined with "、". Each bind wires
 * three click listeners, for the row, the cover and the create-lyric button. These reach the
 * adapter's context through the static accessors and read the optional song field.
 */
package com.galnelio.createmusic.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.utils.GlideUtil;

import java.util.List;

public class LyricListAdapter extends BaseQuickAdapter<RhymeTemplateModel, BaseViewHolder> {
    /**
     * This song goes into lyric projects created from a row; when it is null, the create-lyric
     * listener also reports the "rhymeCreateLyric" event.
     */
    public SongModel song;

    public LyricListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Exposes the protected adapter context to the click listeners in this package; all four
     * accessors return the same context.
     */
    public static Context getContextForCreate(LyricListAdapter lyricListAdapter) {
        return lyricListAdapter.mContext;
    }

    public static Context getContextForDetail(LyricListAdapter lyricListAdapter) {
        return lyricListAdapter.mContext;
    }

    public static Context getContextForDialog(LyricListAdapter lyricListAdapter) {
        return lyricListAdapter.mContext;
    }

    public static Context getContextForReport(LyricListAdapter lyricListAdapter) {
        return lyricListAdapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, RhymeTemplateModel rhymeTemplateModel) {
        GlideUtil.loadLeftRoundedImage(this.mContext, rhymeTemplateModel.getCover(), (ImageView) baseViewHolder.getView(R.id.image_create));
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getView(R.id.title);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) baseViewHolder.getView(R.id.text_rhyme_description);
        List<RhymeTemplateModel.WordModel> words = rhymeTemplateModel.getWords();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        int i = 0;
        // With more than three words, the first three go to the title and the rest to the second line.
        if (words.size() > 3) {
            for (int i2 = 0; i2 < 3; i2++) {
                // The word at index 2 ends the title without a trailing separator.
                if (i2 == 2) {
                    sb.append(words.get(i2).getText());
                } else {
                    sb.append(words.get(i2).getText());
                    sb.append("、");
                }
            }
            appCompatTextView.setText(sb.toString());
            // Remaining words start at index 3. With five words A to E, the title is "A、B、C" and
            // the second line "D、E"; with exactly four words, the second line holds only the
            // fourth.
            i = 3;
            while (i < words.size()) {
                if (i == words.size() - 1) {
                    sb2.append(words.get(i).getText());
                } else {
                    sb2.append(words.get(i).getText());
                    sb2.append("、");
                }
                i++;
            }
            // setText replaces whatever text the view already holds, as on the title.
            appCompatTextView2.setText(sb2.toString());
        } else {
            // Three or fewer words all go to the title, for example "A、B", and an empty list gives
            // an empty title.
            while (i < words.size()) {
                if (i == words.size() - 1) {
                    sb2.append(words.get(i).getText());
                } else {
                    sb2.append(words.get(i).getText());
                    sb2.append("、");
                }
                i++;
            }
            appCompatTextView.setText(sb2.toString());
            // The second line is cleared so a recycled row does not keep a previous template's
            // extra words.
            appCompatTextView2.setText("");
        }
        // New listeners are set on every bind, so each click acts on the template now bound to
        // this row.
        baseViewHolder.itemView.setOnClickListener(new RhymeDetailClickListener(this, rhymeTemplateModel));
        baseViewHolder.getView(R.id.image_create).setOnClickListener(new RhymeIllustrationClickListener(this, rhymeTemplateModel));
        baseViewHolder.getView(R.id.text_create_lyric).setOnClickListener(new RhymeCreateLyricClickListener(this, rhymeTemplateModel));
    }
}
