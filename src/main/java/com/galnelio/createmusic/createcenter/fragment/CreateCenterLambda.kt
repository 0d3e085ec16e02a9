/*
 * Provides a single-argument function whose body is picked by kind. The bodies cover toasts, small
 * mappings from model objects, preference writes, a ViewModel factory and Room-style SQLite reads.
 * Each branch casts p1 to the type it expects, so the caller must pair each kind with the right
 * argument, or a ClassCastException is thrown. Because the result is Any?, callers must cast it
 * too, and branches with only side effects return Unit. The database branches prepare a statement,
 * step through it, and close the statement in finally, so it is released even when a column lookup
 * or read throws.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.galnelio.createmusic.basemodel.LevelModel
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.createcenter.model.HotSongRemixLyricLine
import com.galnelio.createmusic.download.model.ProgressModel
import com.galnelio.createmusic.im.ctmim.model.NoticeModel
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.order.model.OrderPublishPlatformModel
import com.galnelio.createmusic.personal.model.AiMusicChatModel
import com.galnelio.createmusic.personal.model.DraftModel
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.mediapicker.MediaPickerViewModel
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.db.WorkDraftEntity
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import java.io.File

// Shared single-argument lambda; kind selects which body runs.
class CreateCenterLambda(
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The when is an expression, so the last value of the chosen branch becomes the function's
     * result.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            CTMToast.showOtherStyledToast(p1 as String)
        }
        // Builds a key from the file's modification time and size, for example "1000-2048". A file
        // that does not exist gives "0-0", because File returns 0 for both values in that case.
        1 -> {
            p1 as String
            val file = File(p1)
            "${file.lastModified()}-${file.length()}"
        }
        // A null string gives null without parsing. Otherwise Gson maps the JSON to a
        // CustomMusicCreator, and malformed JSON throws from Gson.
        2 -> {
            (p1 as String?)?.let { GsonUtil.gson.fromJson(it, CustomMusicCreator::class.java) }
        }
        3 -> {
            p1 as HotSongRemixLyricLine
            p1.text
        }
        // Only checks the argument type and returns Unit, with no other effect.
        4 -> {
            p1 as ProgressModel
            Unit
        }
        // The trailing newline keeps one lyric per line when several results are joined together.
        5 -> {
            p1 as LyricScrollModel
            p1.text.toString() + "\n"
        }
        6 -> {
            p1 as List<*>
            Unit
        }
        // Kinds 7 to 9 each store a URL string into a different CommonStore property and return
        // Unit.
        7 -> {
            p1 as String
            CommonStore.pinyinCharacterUrl = p1
            Unit
        }
        8 -> {
            p1 as String
            CommonStore.pinyinPhraseUrl = p1
            Unit
        }
        9 -> {
            p1 as String
            CommonStore.pinyinPronunciationMapUrl = p1
            Unit
        }
        10 -> {
            p1 as ProgressModel
            Unit
        }
        // On any error, the stored launch-ad entry is overwritten with an empty string rather than
        // removed.
        11 -> {
            p1 as Throwable
            CTMPreference.putString("key_launch_ad_info", "")
            Unit
        }
        // An empty or whitespace-only message falls back to a fixed default text, so the toast is
        // never blank.
        12 -> {
            p1 as String
            CTMToast.showOtherStyledToast(p1.ifBlank { "歌曲信息获取失败，请稍后重试" })
        }
        // Kinds 13 and 14 both map a platform to its id.
        13 -> {
            p1 as PlatformModel
            p1.id
        }
        14 -> {
            p1 as PlatformModel
            p1.id
        }
        15 -> {
            p1 as String
            CTMToast.showOtherStyledToast(p1.ifBlank { "订单加载失败" })
        }
        // A null id becomes an empty string, so this branch always returns a non-null String.
        16 -> {
            p1 as OrderPublishPlatformModel
            p1.id ?: ""
        }
        17 -> {
            p1 as String
            CTMToast.showOtherStyledToast(p1)
        }
        // Deletes every row of the table with a single step. The statement is closed in finally
        // even if the step fails.
        18 -> run {
            (p1 as SQLiteConnection)
            val stmt = p1.prepare("DELETE FROM aiMusicChat")
            try {
                stmt.step()
                Unit
            } finally {
                stmt.close()
            }
        }
        19 -> run {
            (p1 as SQLiteConnection)
            val _stmt = p1.prepare("select * from aiMusicChat")
            val list = ArrayList<AiMusicChatModel>()
            try {
                // Column indexes are resolved once, before the loop. A missing column throws
                // before any row is read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfJson = getColumnIndexOrThrow(_stmt, "json")
                while (true) {
                    // Each call to step advances one row. The loop ends when step returns false,
                    // so an empty table gives an empty list.
                    if (_stmt.step() == false) break
                    list.add(
                        AiMusicChatModel(
                            id = _stmt.getLong(_columnIndexOfId),
                            json = _stmt.getText(_columnIndexOfJson)
                        )
                    )
                }
            } finally {
                _stmt.close()
            }
            list
        }
        // The json column is checked with isNull before it is read, so a NULL value maps to null.
        // The type column is read as a long and narrowed with toInt.
        20 -> run {
            (p1 as SQLiteConnection)
            val _stmt = p1.prepare("select * from draft")
            val list = ArrayList<DraftModel>()
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfJson = getColumnIndexOrThrow(_stmt, "json")
                while (true) {
                    if (_stmt.step() == false) break
                    list.add(
                        DraftModel().apply {
                            setId(_stmt.getLong(_columnIndexOfId))
                            setType(_stmt.getLong(_columnIndexOfType).toInt())
                            setJson(if ((_stmt.isNull(_columnIndexOfJson))) null else (_stmt.getText(_columnIndexOfJson)))
                        }
                    )
                }
            } finally {
                _stmt.close()
            }
            list
        }
        21 -> run {
            (p1 as SQLiteConnection)
            // Only drafts whose type is 0 are returned, newest id first.
            val _stmt = p1.prepare("SELECT * FROM draft WHERE type=0 ORDER by id DESC")
            val list = ArrayList<DraftModel>()
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfJson = getColumnIndexOrThrow(_stmt, "json")
                while (true) {
                    if (_stmt.step() == false) break
                    list.add(
                        DraftModel().apply {
                            setId(_stmt.getLong(_columnIndexOfId))
                            setType(_stmt.getLong(_columnIndexOfType).toInt())
                            setJson(if ((_stmt.isNull(_columnIndexOfJson))) null else (_stmt.getText(_columnIndexOfJson)))
                        }
                    )
                }
            } finally {
                _stmt.close()
            }
            list
        }
        22 -> run {
            (p1 as SQLiteConnection)
            // The single placeholder is bound to 2 at index 1, since parameter indexes start at 1.
            // LIMIT 100 keeps only the hundred highest ids.
            val _stmt = p1.prepare("SELECT * FROM newNotice WHERE type=? ORDER by id DESC LIMIT 100")
            val list = ArrayList<NoticeModel>()
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, 2)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserJson = getColumnIndexOrThrow(_stmt, "userJson")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubTitle = getColumnIndexOrThrow(_stmt, "subTitle")
                val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfSubType = getColumnIndexOrThrow(_stmt, "subType")
                val _columnIndexOfIsRead = getColumnIndexOrThrow(_stmt, "isRead")
                while (true) {
                    if (_stmt.step() == false) break
                    list.add(
                        NoticeModel().apply {
                            setId(_stmt.getLong(_columnIndexOfId))
                            setUserJson(if ((_stmt.isNull(_columnIndexOfUserJson))) null else (_stmt.getText(_columnIndexOfUserJson)))
                            setTitle(if ((_stmt.isNull(_columnIndexOfTitle))) null else (_stmt.getText(_columnIndexOfTitle)))
                            setSubTitle(if ((_stmt.isNull(_columnIndexOfSubTitle))) null else (_stmt.getText(_columnIndexOfSubTitle)))
                            setContent(if ((_stmt.isNull(_columnIndexOfContent))) null else (_stmt.getText(_columnIndexOfContent)))
                            setUrl(if ((_stmt.isNull(_columnIndexOfUrl))) null else (_stmt.getText(_columnIndexOfUrl)))
                            setCreateTime(if ((_stmt.isNull(_columnIndexOfCreateTime))) null else (_stmt.getText(_columnIndexOfCreateTime)))
                            setType(_stmt.getLong(_columnIndexOfType).toInt())
                            setSubType(_stmt.getLong(_columnIndexOfSubType).toInt())
                            // isRead is stored as an integer, and any non-zero value counts as
                            // read.
                            setRead(_stmt.getLong(_columnIndexOfIsRead).toInt() != 0)
                        }
                    )
                }
            } finally {
                _stmt.close()
            }
            list
        }
        23 -> run {
            (p1 as SQLiteConnection)
            // The same as the type 0 query, but for drafts whose type is 1.
            val _stmt = p1.prepare("SELECT * FROM draft WHERE type=1 ORDER by id DESC")
            val list = ArrayList<DraftModel>()
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfJson = getColumnIndexOrThrow(_stmt, "json")
                while (true) {
                    if (_stmt.step() == false) break
                    list.add(
                        DraftModel().apply {
                            setId(_stmt.getLong(_columnIndexOfId))
                            setType(_stmt.getLong(_columnIndexOfType).toInt())
                            setJson(if ((_stmt.isNull(_columnIndexOfJson))) null else (_stmt.getText(_columnIndexOfJson)))
                        }
                    )
                }
            } finally {
                _stmt.close()
            }
            list
        }
        24 -> {
            p1 as LevelModel
            // True only when both conditions hold. For example, level 0 with role 3 gives false.
            p1.level == 0 && p1.role == 4
        }
        25 -> {
            // Builds a MediaPickerViewModel from factory extras. checkNotNull throws
            // IllegalStateException if the application entry is absent. The saved-state handle
            // needs the owner keys to be present in the same extras.
            val extras: CreationExtras = p1 as CreationExtras
            MediaPickerViewModel(
                checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]),
                extras.createSavedStateHandle()
            )
        }
        26 -> {
            p1 as RecordingVoiceBean
            // True for every recording except one whose name exactly equals the given string.
            p1.name != "主唱"
        }
        27 -> {
            // Kinds 27 and 28 only check that the argument is a Throwable and return Unit.
            p1 as Throwable
            Unit
        }
        28 -> run {
            p1 as Throwable
            Unit
        }
        else -> run {
            (p1 as SQLiteConnection)
            // Any kind not listed above, including negative values and values above 28, reads
            // every workDraft row. Both columns are read with getText and no isNull check.
            val _stmt = p1.prepare("select * from workDraft")
            val list = ArrayList<WorkDraftEntity>()
            try {
                val _columnIndexOfWorkProjectId = getColumnIndexOrThrow(_stmt, "workProjectId")
                val _columnIndexOfJson = getColumnIndexOrThrow(_stmt, "json")
                while (true) {
                    if (_stmt.step() == false) break
                    list.add(
                        WorkDraftEntity(
                            workProjectId = _stmt.getText(_columnIndexOfWorkProjectId),
                            json = _stmt.getText(_columnIndexOfJson)
                        )
                    )
                }
            } finally {
                _stmt.close()
            }
            list
        }
    }
}
