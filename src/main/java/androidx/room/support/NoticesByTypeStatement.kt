/*
 * Runs one of three statements on the newNotice rows of a single type value, chosen by kind. Kind
 * 3 reads every matching row into a NoticeModel and returns an ArrayList ordered by id from
 * highest to lowest. The delete and the mark-as-read update go through execute, which binds the
 * type to the only placeholder, steps once and closes. Those two kinds return null. Every
 * statement is closed in a finally block, so a failing bind or step still releases it.
 */
package androidx.room.support

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.galnelio.createmusic.im.ctmim.model.NoticeModel

/**
 * Statement block of NoticeDao_Impl for one notice [type], selected by [kind]:
 * 3 reads the notices of the type (newest first), 4 deletes them, 5 marks them read.
 */
class NoticesByTypeStatement(
    @JvmField val type: Int,
    @JvmField val kind: Int
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            3 -> {
                val stmt = connection.prepare("SELECT * FROM newNotice WHERE type=? ORDER by id DESC")
                val list = ArrayList<NoticeModel>()
                try {
                    stmt.bindLong(1, type.toLong())
                    // Column indexes are looked up by name once, before the loop; the lookup
                    // throws if a column is absent from the result.
                    val id = getColumnIndexOrThrow(stmt, "id")
                    val userJson = getColumnIndexOrThrow(stmt, "userJson")
                    val title = getColumnIndexOrThrow(stmt, "title")
                    val subTitle = getColumnIndexOrThrow(stmt, "subTitle")
                    val content = getColumnIndexOrThrow(stmt, "content")
                    val url = getColumnIndexOrThrow(stmt, "url")
                    val createTime = getColumnIndexOrThrow(stmt, "createTime")
                    val typeColumn = getColumnIndexOrThrow(stmt, "type")
                    val subType = getColumnIndexOrThrow(stmt, "subType")
                    val isRead = getColumnIndexOrThrow(stmt, "isRead")
                    // Each step advances one row; for example, three matching notices produce
                    // three NoticeModel objects in descending id order.
                    while (stmt.step()) {
                        list.add(NoticeModel().apply {
                            setId(stmt.getLong(id))
                            // Nullable text columns become null instead of being read as text.
                            setUserJson(if (stmt.isNull(userJson)) null else stmt.getText(userJson))
                            setTitle(if (stmt.isNull(title)) null else stmt.getText(title))
                            setSubTitle(if (stmt.isNull(subTitle)) null else stmt.getText(subTitle))
                            setContent(if (stmt.isNull(content)) null else stmt.getText(content))
                            setUrl(if (stmt.isNull(url)) null else stmt.getText(url))
                            setCreateTime(if (stmt.isNull(createTime)) null else stmt.getText(createTime))
                            setType(stmt.getLong(typeColumn).toInt())
                            setSubType(stmt.getLong(subType).toInt())
                            // isRead is stored as an integer; any non-zero value, not only 1,
                            // reads as true.
                            setRead(stmt.getLong(isRead).toInt() != 0)
                        })
                    }
                } finally {
                    stmt.close()
                }
                // A type with no rows yields an empty list, never null.
                return list
            }
            // Any kind other than 3 or 4 runs the mark-as-read update, not only 5.
            4 -> execute(connection, "DELETE FROM newNotice WHERE type=?")
            else -> execute(connection, "UPDATE newNotice SET isRead=1 WHERE type=?")
        }
        return null
    }

    private fun execute(connection: SQLiteConnection, sql: String) {
        val stmt = connection.prepare(sql)
        try {
            stmt.bindLong(1, type.toLong())
            // A single step runs the whole DELETE or UPDATE, since neither returns rows.
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
