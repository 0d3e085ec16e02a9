/*
 * Deletes the newNotice row whose id matches. It uses one prepared statement that is closed in a
 * finally block even when binding or stepping throws, and it returns null and ignores kind.
 */
package androidx.room.support

import androidx.sqlite.SQLiteConnection

/**
 * Statement block of NoticeDao_Impl for one notice [id]; [kind] 3 deletes that notice.
 */
class NoticeByIdStatement(
    @JvmField val id: Long,
    @JvmField val kind: Int
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val stmt = connection.prepare("DELETE FROM newNotice WHERE id=?")
        try {
            stmt.bindLong(1, id)
            stmt.step()
        } finally {
            stmt.close()
        }
        return null
    }
}
