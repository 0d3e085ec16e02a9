/*
 * Implements LyricDraftDao on a DraftDatabase_Impl by preparing SQL statements on the connection
 * that performSuspending hands to each block. The list query walks the result rows and turns each
 * into a LyricDraftDBModel, writing an empty string for any NULL text column. It returns the rows
 * newest createTime first. The delete binds one id and runs a single statement. Each call prepares
 * its own statement and closes it in a finally block, so the database handle given at construction
 * is the only state the methods share.
 */
package com.galnelio.createmusic.personal.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("unused", "CAST_NEVER_SUCCEEDS", "LocalVariableName")
public class LyricDraftDao_Impl(
  __db: DraftDatabase_Impl,
) : LyricDraftDao {
  private val __db: DraftDatabase_Impl

  init {
    this.__db = __db
  }

  public override suspend fun getAllLyricDrafts(): List<LyricDraftDBModel> {
    val _sql: String = "SELECT * FROM lyric_draft ORDER BY createTime DESC"
    // The flags mean read-only true and in-transaction false, so the select runs on a read
    // connection without opening a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop; if the table lacks a
        // column this throws instead of reading the wrong field.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_statement, "content")
        val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_statement, "style")
        val _cursorIndexOfVocal: Int = getColumnIndexOrThrow(_statement, "vocal")
        val _cursorIndexOfEmotion: Int = getColumnIndexOrThrow(_statement, "emotion")
        val _cursorIndexOfSongName: Int = getColumnIndexOrThrow(_statement, "songName")
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_statement, "createTime")
        val _result: MutableList<LyricDraftDBModel> = mutableListOf()
        // step() returns false once no rows remain, so an empty table gives an empty list, never
        // null.
        while (_statement.step()) {
          val _item: LyricDraftDBModel
          val _tmpId: Long
          _tmpId = _statement.getLong(_cursorIndexOfId)
          val _tmpTitle: String
          // NULL becomes "" so the model's non-null String fields can always be filled; every text
          // column below follows the same rule.
          if (_statement.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = ""
          } else {
            _tmpTitle = _statement.getText(_cursorIndexOfTitle)
          }
          val _tmpContent: String
          if (_statement.isNull(_cursorIndexOfContent)) {
            _tmpContent = ""
          } else {
            _tmpContent = _statement.getText(_cursorIndexOfContent)
          }
          val _tmpStyle: String
          if (_statement.isNull(_cursorIndexOfStyle)) {
            _tmpStyle = ""
          } else {
            _tmpStyle = _statement.getText(_cursorIndexOfStyle)
          }
          val _tmpVocal: String
          if (_statement.isNull(_cursorIndexOfVocal)) {
            _tmpVocal = ""
          } else {
            _tmpVocal = _statement.getText(_cursorIndexOfVocal)
          }
          val _tmpEmotion: String
          if (_statement.isNull(_cursorIndexOfEmotion)) {
            _tmpEmotion = ""
          } else {
            _tmpEmotion = _statement.getText(_cursorIndexOfEmotion)
          }
          val _tmpSongName: String
          if (_statement.isNull(_cursorIndexOfSongName)) {
            _tmpSongName = ""
          } else {
            _tmpSongName = _statement.getText(_cursorIndexOfSongName)
          }
          val _tmpCreateTime: Long
          // id and createTime are integer columns read with no NULL check.
          _tmpCreateTime = _statement.getLong(_cursorIndexOfCreateTime)
          // The arguments are positional, so their order must match LyricDraftDBModel's
          // constructor.
          _item = LyricDraftDBModel(_tmpId,_tmpTitle,_tmpContent,_tmpStyle,_tmpVocal,_tmpEmotion,_tmpSongName,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  public override suspend fun deleteLyricDraft(id: Long) {
    val _sql: String = "DELETE FROM lyric_draft WHERE id = ?"
    // The flags mean writable and inside a transaction; if no row has this id, nothing changes and
    // no error is raised.
    return performSuspending(__db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter indexes start at 1, matching the single ? in the SQL.
        _statement.bindLong(1, id)
        _statement.step()
      } finally {
        _statement.close()
      }
    }
  }
}
