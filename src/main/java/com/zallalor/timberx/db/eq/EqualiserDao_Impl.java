/*
 * Maps rows of the `equaliser_meta_data` table to and from `EqualiserEntity` objects through Room,
 * and reads one column of `queue_meta_data` as observable data. Each write method follows the same
 * path: it takes a reusable compiled statement, binds its arguments by placeholder index, runs it
 * inside a transaction and then returns the statement for reuse. Each read method binds a
 * `RoomSQLiteQuery` and runs it through `DBUtil.query`. It copies each cursor row column by column
 * into a new entity. All methods share the one `RoomDatabase` passed to the constructor, and apart
 * from `getQueueRepeatMode` each call blocks until the SQL has run.
 */
package com.zallalor.timberx.db.eq;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EqualiserDao_Impl implements EqualiserDao {
    /**
     * Database that owns the connections and the transaction state; every statement below is bound
     * to it.
     */
    private final RoomDatabase db;

    /**
     * Builds and binds the insert statement for `insert`; Room compiles its SQL once and reuses it
     * across calls.
     */
    private final EntityInsertionAdapter<EqualiserEntity> insertionAdapter;

    /**
     * The `SharedSQLiteStatement` fields hold one compiled statement each. `acquire` hands back
     * the cached instance when no other caller is using it and a fresh one otherwise, so each
     * method must pair `acquire` with `release`.
     */
    private final SharedSQLiteStatement updateStatement;

    private final SharedSQLiteStatement clearDataStatement;

    private final SharedSQLiteStatement deleteEqualiserStatement;

    private final SharedSQLiteStatement updateBassStatement;

    private final SharedSQLiteStatement updateReverbStatement;

    private final SharedSQLiteStatement updateSeekbar1Statement;

    private final SharedSQLiteStatement updateSeekbar2Statement;

    private final SharedSQLiteStatement updateSeekbar3Statement;

    private final SharedSQLiteStatement updateSeekbar4Statement;

    private final SharedSQLiteStatement updateSeekbar5Statement;

    public EqualiserDao_Impl(RoomDatabase db) {
        this.db = db;
        // OR IGNORE makes a row that breaks a uniqueness constraint be skipped instead of raising
        // an error; `insertAndReturnId` then reports -1 rather than a row id.
        this.insertionAdapter = new EntityInsertionAdapter<EqualiserEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `equaliser_meta_data` (`name`,`seek_pos1`,`seek_pos2`,`seek_pos3`,`seek_pos4`,`seek_pos5`,`use_preset`,`reverbPreset`,`bassStrength`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder indices must follow the column order in `createQuery`: name is 1, the
            // five seek positions are 2 to 6, then use_preset, reverbPreset and bassStrength at 7,
            // 8 and 9.
            @Override
            public void bind(SupportSQLiteStatement stmt, EqualiserEntity value) {
                // A null name is bound as SQL NULL, because `bindString` does not take a null
                // value.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                stmt.bindLong(2, value.getSeek_pos1());
                stmt.bindLong(3, value.getSeek_pos2());
                stmt.bindLong(4, value.getSeek_pos3());
                stmt.bindLong(5, value.getSeek_pos4());
                stmt.bindLong(6, value.getSeek_pos5());
                // The preset and strength getters are widened to long for binding, so a value such
                // as -3 is stored as -3.
                stmt.bindLong(7, value.getUsePreset());
                stmt.bindLong(8, value.getReverbPreset());
                stmt.bindLong(9, value.getBassStrength());
            }
        };
        // The placeholders take the five seek positions first and the name last. Callers of
        // `update` therefore bind name at index 6, not index 1.
        this.updateStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Any row whose name equals the argument is rewritten; if no row has that name,
                // nothing changes and no error is raised.
                return "UPDATE equaliser_meta_data SET seek_pos1  = ?, seek_pos2  = ?, seek_pos3  = ?, seek_pos4  = ?,seek_pos5  = ?    where name = ?";
            }
        };
        this.clearDataStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Deletes every row of the table with no condition, so the table is left empty
                // while its structure stays.
                return "DELETE from equaliser_meta_data";
            }
        };
        this.deleteEqualiserStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes only rows whose name matches; a null argument matches nothing, because
                // `NULL = NULL` is not true in SQL.
                return "DELETE from equaliser_meta_data  where name = ?";
            }
        };
        // The single-column statements from here down change one field and leave the other columns
        // of the matching row as they were.
        this.updateBassStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE equaliser_meta_data SET bassStrength  = ? where name = ?";
            }
        };
        this.updateReverbStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE equaliser_meta_data SET reverbPreset  = ? where name = ?";
            }
        };
        this.updateSeekbar1Statement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE equaliser_meta_data SET seek_pos1  = ? where name = ?";
            }
        };
        this.updateSeekbar2Statement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE equaliser_meta_data SET seek_pos2  = ? where name = ?";
            }
        };
        this.updateSeekbar3Statement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE equaliser_meta_data SET seek_pos3  = ? where name = ?";
            }
        };
        this.updateSeekbar4Statement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE equaliser_meta_data SET seek_pos4  = ? where name = ?";
            }
        };
        this.updateSeekbar5Statement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE equaliser_meta_data SET seek_pos5  = ? where name = ?";
            }
        };
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the row. The transaction wraps the
     * single insert, so a failure while binding or executing rolls it back.
     */
    @Override
    public long insert(final EqualiserEntity equaliser) {
        // Room check that rejects this blocking call while a coroutine-style suspending
        // transaction is open.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(equaliser);
            // `endTransaction` commits only if this line was reached; an exception thrown by the
            // insert skips it and the work is rolled back.
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes all five seek positions of one named row in one statement, so readers never see some
     * bands updated and others not.
     */
    @Override
    public void update(final String name, final int seek_pos1, final int seek_pos2,
                       final int seek_pos3, final int seek_pos4, final int seek_pos5) {
        db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction opens; binding touches no table data.
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seek_pos1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, seek_pos2);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, seek_pos3);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, seek_pos4);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, seek_pos5);
        _argIndex = 6;
        // A null name binds NULL, and `name = NULL` never matches, so a call with null updates no
        // row.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        // `executeUpdateDelete` returns the number of rows changed, but the method discards it.
        // Callers cannot tell whether the name existed.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Release comes after `endTransaction` and inside `finally`, so the cached statement
            // goes back for reuse even when the update throws.
            updateStatement.release(_stmt);
        }
    }

    /**
     * Empties the whole table in one transaction; calling it on an empty table succeeds and
     * changes nothing.
     */
    @Override
    public void clearData() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearDataStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearDataStatement.release(_stmt);
        }
    }

    /**
     * Deletes the rows matching the given name. A name with no row, or a null name, leaves the
     * table unchanged.
     */
    @Override
    public void deleteEqualiser(final String name) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteEqualiserStatement.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteEqualiserStatement.release(_stmt);
        }
    }

    /**
     * Stores the bass value for the named row; the `short` argument widens to long, so its range
     * is -32768 to 32767.
     */
    @Override
    public void updateBass(final String name, final short bass) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateBassStatement.acquire();
        int _argIndex = 1;
        // The value goes in placeholder 1 and the name in placeholder 2, matching the
        // SET-before-WHERE order of `updateBassStatement`.
        _stmt.bindLong(_argIndex, bass);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateBassStatement.release(_stmt);
        }
    }

    /**
     * Same flow as `updateBass`, but it writes the reverbPreset column. A missing name changes no
     * row and reports nothing.
     */
    @Override
    public void updateReverb(final String name, final short reverbPreset) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateReverbStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, reverbPreset);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateReverbStatement.release(_stmt);
        }
    }

    /**
     * Writes only `seek_pos1` of the named row; the other four bands keep their stored values. Use
     * `update` when several bands change together.
     */
    @Override
    public void updateSeekbar1(final String name, final int seek_pos) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSeekbar1Statement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seek_pos);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSeekbar1Statement.release(_stmt);
        }
    }

    /**
     * Same flow as `updateSeekbar1` for `seek_pos2`; each single-band call runs in its own
     * transaction.
     */
    @Override
    public void updateSeekbar2(final String name, final int seek_pos) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSeekbar2Statement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seek_pos);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSeekbar2Statement.release(_stmt);
        }
    }

    /**
     * Same flow for `seek_pos3`; the int argument is bound as a long without any range change.
     */
    @Override
    public void updateSeekbar3(final String name, final int seek_pos) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSeekbar3Statement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seek_pos);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSeekbar3Statement.release(_stmt);
        }
    }

    /**
     * Same flow for `seek_pos4`; the statement is released in `finally` so a later call can reuse
     * it.
     */
    @Override
    public void updateSeekbar4(final String name, final int seek_pos) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSeekbar4Statement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seek_pos);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSeekbar4Statement.release(_stmt);
        }
    }

    /**
     * Same flow for `seek_pos5`, the last of the five bands written by the combined `update`
     * method.
     */
    @Override
    public void updateSeekbar5(final String name, final int seek_pos) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSeekbar5Statement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seek_pos);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSeekbar5Statement.release(_stmt);
        }
    }

    /**
     * Returns the first row whose name matches, or null when none matches. A null argument binds
     * NULL and so always yields null.
     */
    @Override
    public EqualiserEntity getActiveEqData(final String name) {
        final String _sql = "SELECT * FROM equaliser_meta_data where name = ?";
        // The 1 is the number of placeholders. The query object comes from a shared pool and must
        // be released, which the `finally` block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        db.assertNotSuspendingTransaction();
        // The false argument runs the query without a cancellation signal and keeps the cursor
        // unwrapped; the cursor is read here and closed before returning.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before reading rows. If a column is
            // missing from the result, `getColumnIndexOrThrow` throws instead of returning -1.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSeekPos1 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos1");
            final int _cursorIndexOfSeekPos2 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos2");
            final int _cursorIndexOfSeekPos3 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos3");
            final int _cursorIndexOfSeekPos4 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos4");
            final int _cursorIndexOfSeekPos5 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos5");
            final int _cursorIndexOfUsePreset = CursorUtil.getColumnIndexOrThrow(_cursor, "use_preset");
            final int _cursorIndexOfReverbPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "reverbPreset");
            final int _cursorIndexOfBassStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "bassStrength");
            final EqualiserEntity _result;
            // Only the first row is read. If several rows share the name, the remaining rows are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new EqualiserEntity();
                final String _tmpName;
                // Name is the only column checked for NULL. The numeric columns are read directly,
                // so a NULL there comes back as 0.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final int _tmpSeek_pos1;
                _tmpSeek_pos1 = _cursor.getInt(_cursorIndexOfSeekPos1);
                _result.setSeek_pos1(_tmpSeek_pos1);
                final int _tmpSeek_pos2;
                _tmpSeek_pos2 = _cursor.getInt(_cursorIndexOfSeekPos2);
                _result.setSeek_pos2(_tmpSeek_pos2);
                final int _tmpSeek_pos3;
                _tmpSeek_pos3 = _cursor.getInt(_cursorIndexOfSeekPos3);
                _result.setSeek_pos3(_tmpSeek_pos3);
                final int _tmpSeek_pos4;
                _tmpSeek_pos4 = _cursor.getInt(_cursorIndexOfSeekPos4);
                _result.setSeek_pos4(_tmpSeek_pos4);
                final int _tmpSeek_pos5;
                _tmpSeek_pos5 = _cursor.getInt(_cursorIndexOfSeekPos5);
                _result.setSeek_pos5(_tmpSeek_pos5);
                final short _tmpUsePreset;
                // The three short columns are read with `getShort`, matching the short setters of
                // the entity.
                _tmpUsePreset = _cursor.getShort(_cursorIndexOfUsePreset);
                _result.setUsePreset(_tmpUsePreset);
                final short _tmpReverbPreset;
                _tmpReverbPreset = _cursor.getShort(_cursorIndexOfReverbPreset);
                _result.setReverbPreset(_tmpReverbPreset);
                final short _tmpBassStrength;
                _tmpBassStrength = _cursor.getShort(_cursorIndexOfBassStrength);
                _result.setBassStrength(_tmpBassStrength);
            } else {
                // Null here means no matching row, so callers must check the result before using
                // it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row as a new list. An empty table gives an empty list, never null, and with no
     * ORDER BY the row order is up to SQLite.
     */
    @Override
    public List<EqualiserEntity> getEqDataList() {
        final String _sql = "SELECT * FROM equaliser_meta_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSeekPos1 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos1");
            final int _cursorIndexOfSeekPos2 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos2");
            final int _cursorIndexOfSeekPos3 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos3");
            final int _cursorIndexOfSeekPos4 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos4");
            final int _cursorIndexOfSeekPos5 = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_pos5");
            final int _cursorIndexOfUsePreset = CursorUtil.getColumnIndexOrThrow(_cursor, "use_preset");
            final int _cursorIndexOfReverbPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "reverbPreset");
            final int _cursorIndexOfBassStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "bassStrength");
            // The list is sized from the cursor's row count, so adding rows never forces it to
            // grow.
            final List<EqualiserEntity> _result = new ArrayList<EqualiserEntity>(_cursor.getCount());
            // `moveToNext` starts before the first row, so the loop visits each row exactly once
            // and does not run on an empty result.
            while (_cursor.moveToNext()) {
                final EqualiserEntity _item;
                _item = new EqualiserEntity();
                final String _tmpName;
                // As in `getActiveEqData`, only name keeps a NULL; numeric NULLs read as 0.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpSeek_pos1;
                _tmpSeek_pos1 = _cursor.getInt(_cursorIndexOfSeekPos1);
                _item.setSeek_pos1(_tmpSeek_pos1);
                final int _tmpSeek_pos2;
                _tmpSeek_pos2 = _cursor.getInt(_cursorIndexOfSeekPos2);
                _item.setSeek_pos2(_tmpSeek_pos2);
                final int _tmpSeek_pos3;
                _tmpSeek_pos3 = _cursor.getInt(_cursorIndexOfSeekPos3);
                _item.setSeek_pos3(_tmpSeek_pos3);
                final int _tmpSeek_pos4;
                _tmpSeek_pos4 = _cursor.getInt(_cursorIndexOfSeekPos4);
                _item.setSeek_pos4(_tmpSeek_pos4);
                final int _tmpSeek_pos5;
                _tmpSeek_pos5 = _cursor.getInt(_cursorIndexOfSeekPos5);
                _item.setSeek_pos5(_tmpSeek_pos5);
                final short _tmpUsePreset;
                _tmpUsePreset = _cursor.getShort(_cursorIndexOfUsePreset);
                _item.setUsePreset(_tmpUsePreset);
                final short _tmpReverbPreset;
                _tmpReverbPreset = _cursor.getShort(_cursorIndexOfReverbPreset);
                _item.setReverbPreset(_tmpReverbPreset);
                final short _tmpBassStrength;
                _tmpBassStrength = _cursor.getShort(_cursorIndexOfBassStrength);
                _item.setBassStrength(_tmpBassStrength);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads `repeat_mode` from the `queue_meta_data` row with id 0. It returns LiveData, so the
     * query runs later on a background executor, not during this call.
     */
    @Override
    public LiveData<Integer> getQueueRepeatMode() {
        final String _sql = "SELECT repeat_mode FROM queue_meta_data where id = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the invalidation tracker to run the Callable again each time
        // `queue_meta_data` changes. The false flag runs each read outside a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"queue_meta_data"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The same query object is reused on every refresh, so it is not released here;
                // only the cursor is closed per run.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // Both a missing row and a NULL `repeat_mode` produce a null value for
                    // observers, so they cannot tell the two cases apart.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query must outlive every refresh of the LiveData, so it is released only
            // when the Callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list, so no type converters are needed for these queries.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
