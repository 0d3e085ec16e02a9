/*
 * Shows the total number of drafts the user has on the personal page, or nothing when there are
 * none. updateDraftNum reads the work-draft database and the draft database on the IO dispatcher,
 * adds up the counts, and then sets the label in the caller's coroutine context. The whole view is
 * clickable through an ActionClickListener that is built with this view and the code 3.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPersonalDraftBinding
import com.galnelio.createmusic.personal.database.DraftDatabase
import com.galnelio.createmusic.personal.model.DraftModel
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import com.galnelio.createmusic.work.db.WorkDraftDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonalNewDraftView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    val binding: ViewPersonalDraftBinding =
        ViewPersonalDraftBinding.bind(View.inflate(context, R.layout.view_personal_draft, this))

    companion object {
        private const val INITIAL_COUNT = 0
    }

    init {
        this.setOnClickListener(ActionClickListener(this, 3))
    }

    /**
     * The total is all work drafts plus draft entries of type 1 and type 0; entries of any other
     * type are left out. For example, 2 work drafts, 3 of type 1 and 1 of type 0 give 6. After
     * withContext returns, the text is set back on the caller's dispatcher.
     */
    suspend fun updateDraftNum() {
        val count = withContext(Dispatchers.IO) {
            // 获取当前作品数量
            val workCount = WorkDraftDatabase.getDatabase(context).workDraftDao().getAllWorkDrafts().size
            // 获取当前单曲数量
            val songCount =
                workCount + DraftDatabase.getInstance().getDraftDao().getAll().count { (it as DraftModel).type == 1 }
            // 获取当前歌词数量并返回总数
            songCount + DraftDatabase.getInstance().getDraftDao().getAll().count { (it as DraftModel).type == 0 }
        }

        // A total of zero clears the label rather than showing "0".
        if (count == INITIAL_COUNT) binding.draftText.text =
            ""
        else binding.draftText.text = count.toString()
    }
}
