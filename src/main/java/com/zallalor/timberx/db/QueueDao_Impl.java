/*
 * Implements QueueDao by turning its one query into LiveData driven by Room's invalidation
 * tracker. Each time queue_meta_data changes, the tracker runs the Callable. The Callable executes
 * the prepared statement, reads the columns by name and builds a QueueEntity, or null when there
 * is no row. The prepared statement is shared by all those runs and is released when the Callable
 * is finalized.
 */
package com.zallalor.timberx.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the queue_meta_data table.
 */
public final class QueueDao_Impl implements QueueDao {
    /**
     * The database that every query runs against; the DAO holds no other state.
     */
    private final RoomDatabase db;

    public QueueDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * The LiveData re-runs the query whenever queue_meta_data changes; it holds null while there
     * is no row with id 0.
     */
    @Override
    public LiveData<QueueEntity> getQueueData() {
        final String _sql = "SELECT * FROM queue_meta_data where id = 0";
        // Acquired once per getQueueData call and reused on every run of the Callable; the 0 is
        // the count of bind arguments, because id 0 is written into the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query does not have to run inside a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"queue_meta_data"}, false, new Callable<QueueEntity>() {
            @Override
            public QueueEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Indexes are looked up by name on each run, so the column order of SELECT *
                    // does not matter; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCurrentId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_id");
                    final int _cursorIndexOfCurrentSeekPos = CursorUtil.getColumnIndexOrThrow(_cursor, "current_seek_pos");
                    final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_mode");
                    final int _cursorIndexOfShuffleMode = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffle_mode");
                    final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
                    final int _cursorIndexOfQueueTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "queue_title");
                    final QueueEntity _result;
                    // moveToFirst is false for an empty result; id is the primary key, so at most
                    // one row can match.
                    if (_cursor.moveToFirst()) {
                        _result = new QueueEntity();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        // isNull is checked first because getLong on a NULL column returns 0; a
                        // row with no current song therefore yields currentId null, not 0.
                        _result.setCurrentId(_cursor.isNull(_cursorIndexOfCurrentId) ? null : _cursor.getLong(_cursorIndexOfCurrentId));
                        _result.setCurrentSeekPos(_cursor.isNull(_cursorIndexOfCurrentSeekPos) ? null : _cursor.getLong(_cursorIndexOfCurrentSeekPos));
                        _result.setRepeatMode(_cursor.isNull(_cursorIndexOfRepeatMode) ? null : _cursor.getInt(_cursorIndexOfRepeatMode));
                        _result.setShuffleMode(_cursor.isNull(_cursorIndexOfShuffleMode) ? null : _cursor.getInt(_cursorIndexOfShuffleMode));
                        _result.setPlayState(_cursor.isNull(_cursorIndexOfPlayState) ? null : _cursor.getInt(_cursorIndexOfPlayState));
                        _result.setQueueTitle(_cursor.getString(_cursorIndexOfQueueTitle));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a failed column lookup still frees the cursor.
                    _cursor.close();
                }
            }

            // Because every run reuses the statement, it goes back to Room's pool only when the
            // Callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * No type converters are needed: every column maps to an int, a boxed number or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
