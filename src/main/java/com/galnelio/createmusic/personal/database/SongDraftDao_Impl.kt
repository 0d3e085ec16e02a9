/*
 * Implements SongDraftDao on a DraftDatabase_Impl, using the same read and delete pattern as the
 * lyric draft queries but with a wider row. Each query runs inside performSuspending, which
 * supplies a connection. The statement is prepared, stepped and then closed in a finally block, so
 * it is released even when reading a row throws. The select reads the rows into SongDraftDBModel
 * objects ordered newest createTime first. Text columns that hold NULL come back as empty strings.
 * The delete removes at most the one row whose id matches. Apart from the database handle passed
 * to the constructor, no state outlives a call.
 */
package com.galnelio.createmusic.personal.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("unused", "CAST_NEVER_SUCCEEDS", "LocalVariableName")
public class SongDraftDao_Impl(
  __db: DraftDatabase_Impl,
) : SongDraftDao {
  private val __db: DraftDatabase_Impl

  init {
    this.__db = __db
  }

  public override suspend fun getAllSongDrafts(): List<SongDraftDBModel> {
    val _sql: String = "SELECT * FROM song_draft ORDER BY createTime DESC"
    // The flags mean read-only true and in-transaction false: a plain read with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All thirteen column indexes are resolved by name before any row is read; a renamed or
        // missing column throws here, at the start of the query.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
        val _cursorIndexOfTaskId: Int = getColumnIndexOrThrow(_statement, "taskId")
        val _cursorIndexOfSongId: Int = getColumnIndexOrThrow(_statement, "songId")
        val _cursorIndexOfSongName: Int = getColumnIndexOrThrow(_statement, "songName")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_statement, "content")
        val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_statement, "style")
        val _cursorIndexOfVocal: Int = getColumnIndexOrThrow(_statement, "vocal")
        val _cursorIndexOfEmotion: Int = getColumnIndexOrThrow(_statement, "emotion")
        val _cursorIndexOfPublicState: Int = getColumnIndexOrThrow(_statement, "publicState")
        val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_statement, "coverUrl")
        val _cursorIndexOfMusicUrl: Int = getColumnIndexOrThrow(_statement, "musicUrl")
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_statement, "createTime")
        val _result: MutableList<SongDraftDBModel> = mutableListOf()
        // The loop ends when step() returns false, so an empty table yields an empty list.
        while (_statement.step()) {
          val _item: SongDraftDBModel
          val _tmpId: Long
          _tmpId = _statement.getLong(_cursorIndexOfId)
          val _tmpTaskId: String
          // NULL maps to "" for taskId and for every later text column, so callers never see null
          // strings, only empty ones.
          if (_statement.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = ""
          } else {
            _tmpTaskId = _statement.getText(_cursorIndexOfTaskId)
          }
          val _tmpSongId: String
          if (_statement.isNull(_cursorIndexOfSongId)) {
            _tmpSongId = ""
          } else {
            _tmpSongId = _statement.getText(_cursorIndexOfSongId)
          }
          val _tmpSongName: String
          if (_statement.isNull(_cursorIndexOfSongName)) {
            _tmpSongName = ""
          } else {
            _tmpSongName = _statement.getText(_cursorIndexOfSongName)
          }
          val _tmpTitle: String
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
          val _tmpPublicState: Int
          // publicState is stored as an integer and narrowed to Int by keeping its low 32 bits,
          // e.g. a stored 4294967297 reads back as 1; small values pass through unchanged.
          _tmpPublicState = _statement.getLong(_cursorIndexOfPublicState).toInt()
          val _tmpCoverUrl: String
          if (_statement.isNull(_cursorIndexOfCoverUrl)) {
            _tmpCoverUrl = ""
          } else {
            _tmpCoverUrl = _statement.getText(_cursorIndexOfCoverUrl)
          }
          val _tmpMusicUrl: String
          if (_statement.isNull(_cursorIndexOfMusicUrl)) {
            _tmpMusicUrl = ""
          } else {
            _tmpMusicUrl = _statement.getText(_cursorIndexOfMusicUrl)
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _statement.getLong(_cursorIndexOfCreateTime)
          // The arguments are positional and must follow SongDraftDBModel's constructor order: id,
          // taskId, songId, songName, then the lyric fields, publicState, the two URLs and
          // createTime.
          _item = SongDraftDBModel(_tmpId,_tmpTaskId,_tmpSongId,_tmpSongName,_tmpTitle,_tmpContent,_tmpStyle,_tmpVocal,_tmpEmotion,_tmpPublicState,_tmpCoverUrl,_tmpMusicUrl,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  public override suspend fun deleteSongDraft(id: Long) {
    val _sql: String = "DELETE FROM song_draft WHERE id = ?"
    // The flags mean writable and in a transaction; an id with no matching row deletes nothing and
    // does not fail.
    return performSuspending(__db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id binds to the single ? at index 1.
        _statement.bindLong(1, id)
        _statement.step()
      } finally {
        _statement.close()
      }
    }
  }
}
