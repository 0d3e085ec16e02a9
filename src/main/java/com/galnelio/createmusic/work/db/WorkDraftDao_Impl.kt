/*
 * Implements WorkDraftDao by running each query through performSuspending on a
 * WorkDraftDatabase_Impl connection. Writes run as non-read-only transactions, and the read runs
 * read-only outside a transaction. The insert adapter is built once in init and reused, binding
 * the entity's two fields by position.
 */
package com.galnelio.createmusic.work.db

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST")
public class WorkDraftDao_Impl(
  __db: WorkDraftDatabase_Impl,
) : WorkDraftDao {
  private val __db: WorkDraftDatabase_Impl

  private val __insertAdapterOfWorkDraftEntity: EntityInsertAdapter<WorkDraftEntity>
  init {
    this.__db = __db
    // OR REPLACE in the SQL means a draft with an existing workProjectId replaces the old row
    // instead of failing on the primary key.
    this.__insertAdapterOfWorkDraftEntity = object : EntityInsertAdapter<WorkDraftEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `workDraft` (`workProjectId`,`json`) VALUES (?,?)"

      // Indexes are 1-based and follow createQuery's column order: 1 is workProjectId, 2 is json.
      protected override fun bind(statement: SQLiteStatement, entity: WorkDraftEntity) {
        val _tmpWorkProjectId: String? = entity.workProjectId
        if (_tmpWorkProjectId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpWorkProjectId)
        }
        val _tmpJson: String? = entity.json
        if (_tmpJson == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpJson)
        }
      }
    }
  }

  public override suspend fun insert(draft: WorkDraftEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWorkDraftEntity.insert(_connection, draft)
  }

  public override suspend fun deleteByWorkProjectId(workProjectId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM workDraft WHERE workProjectId = ?"
    // use closes the statement even if binding or stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, workProjectId)
      _stmt.step()
    }
  }

  public override suspend fun getAllWorkDrafts(): List<WorkDraftEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM workDraft"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfWorkProjectId: Int = getColumnIndexOrThrow(_stmt, "workProjectId")
      val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
      val _result: MutableList<WorkDraftEntity> = mutableListOf()
      // step yields true per row and false after the last, so an empty table gives an empty list.
      while (_stmt.step()) {
        _result.add(WorkDraftEntity(_stmt.getText(_columnIndexOfWorkProjectId), _stmt.getText(_columnIndexOfJson)))
      }
      _result
    }
  }

  /**
   * Like the other writes, this runs as a write in a transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM workDraft"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }
}
