/*
 * Backs the app's Room database with three SQLite tables: queue metadata, queued song rows and
 * named equaliser settings. createOpenHelper sets up a RoomOpenHelper delegate that creates, drops
 * and validates those tables, and it forwards lifecycle events to any registered RoomDatabase
 * callbacks. The invalidation tracker watches the same three table names, so observers learn of
 * writes. Each DAO accessor lazily builds one implementation per database instance and passes it
 * this database object. clearAllTables empties every table inside one transaction and then
 * compacts the file.
 */
package com.zallalor.timberx.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zallalor.timberx.db.eq.EqualiserDao;
import com.zallalor.timberx.db.eq.EqualiserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TimberDatabase_Impl extends TimberDatabase {
    /**
     * Cached DAO instances. They are volatile so the unlocked fast-path read in the accessors sees
     * an object that another thread created under the lock.
     */
    private volatile EqualiserDao _equaliserDao;
    private volatile QueueDao _queueDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The constructor argument 5 is the schema version, which RoomOpenHelper compares with the
        // version stored in the file to choose between creating, migrating or plainly opening. The
        // two trailing strings are identity hashes that are checked against the value stored in
        // room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes this step harmless when the table is already present. Only
                // id and queue_title are NOT NULL, so the other queue columns may hold null, as
                // the validation map below also expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `queue_meta_data` (`id` INTEGER NOT NULL, `current_id` INTEGER, `current_seek_pos` INTEGER, `repeat_mode` INTEGER, `shuffle_mode` INTEGER, `play_state` INTEGER, `queue_title` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT on uid has SQLite assign the keys, so several rows may carry the
                // same song id and still stay distinct.
                db.execSQL("CREATE TABLE IF NOT EXISTS `queue_songs` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `equaliser_meta_data` (`name` TEXT NOT NULL, `seek_pos1` INTEGER NOT NULL, `seek_pos2` INTEGER NOT NULL, `seek_pos3` INTEGER NOT NULL, `seek_pos4` INTEGER NOT NULL, `seek_pos5` INTEGER NOT NULL, `use_preset` INTEGER NOT NULL, `reverbPreset` INTEGER NOT NULL, `bassStrength` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // The master table keeps the identity hash written on the next line. A later open
                // compares it with the hash passed to RoomOpenHelper to detect a schema mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb705421c90b1912d710e12da76ec9ce')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three entity tables are dropped. room_master_table stays, and
                // createAllTables later overwrites its row with INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `queue_meta_data`");
                db.execSQL("DROP TABLE IF EXISTS `queue_songs`");
                db.execSQL("DROP TABLE IF EXISTS `equaliser_meta_data`");
                // Callbacks are notified after the drops, so they see the emptied database. A null
                // list means no callbacks were registered, and the loop is skipped.
                if (TimberDatabase_Impl.this.mCallbacks != null) {
                    int _size = TimberDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RoomDatabase.Callback mCallback = (RoomDatabase.Callback) TimberDatabase_Impl.this.mCallbacks.get(_i);
                        mCallback.onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase db) {
                if (TimberDatabase_Impl.this.mCallbacks != null) {
                    int _size = TimberDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RoomDatabase.Callback mCallback = (RoomDatabase.Callback) TimberDatabase_Impl.this.mCallbacks.get(_i);
                        mCallback.onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // callbacks run, because both work through this handle.
                TimberDatabase_Impl.this.mDatabase = db;
                TimberDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (TimberDatabase_Impl.this.mCallbacks != null) {
                    int _size = TimberDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RoomDatabase.Callback mCallback = (RoomDatabase.Callback) TimberDatabase_Impl.this.mCallbacks.get(_i);
                        mCallback.onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // DBUtil removes FTS synchronisation triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. The first mismatch returns a failed result naming the table,
                // its entity class and both descriptions, and the remaining tables are not
                // checked. In each Column, the boolean is the NOT NULL flag and the next int is
                // the position within the primary key, where 0 means the column is not part of it.
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("current_id", new TableInfo.Column("current_id", "INTEGER", false, 0, null, 1));
                hashMap.put("current_seek_pos", new TableInfo.Column("current_seek_pos", "INTEGER", false, 0, null, 1));
                hashMap.put("repeat_mode", new TableInfo.Column("repeat_mode", "INTEGER", false, 0, null, 1));
                hashMap.put("shuffle_mode", new TableInfo.Column("shuffle_mode", "INTEGER", false, 0, null, 1));
                hashMap.put("play_state", new TableInfo.Column("play_state", "INTEGER", false, 0, null, 1));
                hashMap.put("queue_title", new TableInfo.Column("queue_title", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("queue_meta_data", hashMap, hashSet, hashSet2);
                TableInfo _existingQueueMetaData = TableInfo.read(db, "queue_meta_data");
                if (!tableInfo.equals(_existingQueueMetaData)) {
                    return new RoomOpenHelper.ValidationResult(false, "queue_meta_data(com.zallalor.timberx.db.QueueEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + _existingQueueMetaData);
                }
                HashMap hashMap2 = new HashMap(2);
                // uid is the primary key at position 1 but is not flagged NOT NULL, which matches
                // its CREATE statement, since that statement omits the clause.
                hashMap2.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet4 = new HashSet<>(0);
                TableInfo tableInfo2 = new TableInfo("queue_songs", hashMap2, hashSet3, hashSet4);
                TableInfo _existingQueueSongs = TableInfo.read(db, "queue_songs");
                if (!tableInfo2.equals(_existingQueueSongs)) {
                    return new RoomOpenHelper.ValidationResult(false, "queue_songs(com.zallalor.timberx.db.SongEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + _existingQueueSongs);
                }
                HashMap hashMap3 = new HashMap(9);
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                hashMap3.put("seek_pos1", new TableInfo.Column("seek_pos1", "INTEGER", true, 0, null, 1));
                hashMap3.put("seek_pos2", new TableInfo.Column("seek_pos2", "INTEGER", true, 0, null, 1));
                hashMap3.put("seek_pos3", new TableInfo.Column("seek_pos3", "INTEGER", true, 0, null, 1));
                hashMap3.put("seek_pos4", new TableInfo.Column("seek_pos4", "INTEGER", true, 0, null, 1));
                hashMap3.put("seek_pos5", new TableInfo.Column("seek_pos5", "INTEGER", true, 0, null, 1));
                hashMap3.put("use_preset", new TableInfo.Column("use_preset", "INTEGER", true, 0, null, 1));
                hashMap3.put("reverbPreset", new TableInfo.Column("reverbPreset", "INTEGER", true, 0, null, 1));
                hashMap3.put("bassStrength", new TableInfo.Column("bassStrength", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet5 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet6 = new HashSet<>(0);
                TableInfo tableInfo3 = new TableInfo("equaliser_meta_data", hashMap3, hashSet5, hashSet6);
                TableInfo _existingEqualiserMetaData = TableInfo.read(db, "equaliser_meta_data");
                if (!tableInfo3.equals(_existingEqualiserMetaData)) {
                    return new RoomOpenHelper.ValidationResult(false, "equaliser_meta_data(com.zallalor.timberx.db.eq.EqualiserEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + _existingEqualiserMetaData);
                }
                // Reached only when all three tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bb705421c90b1912d710e12da76ec9ce", "27ba4903b74574d52452c9ff7583e08d");
        // The configured factory builds the helper, and _openCallback becomes its callback, so the
        // delegate above handles create, upgrade and open for whatever SQLite implementation the
        // configuration supplies.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or view-to-table links are declared, and only
        // the three listed table names are observed.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "queue_meta_data", "queue_songs", "equaliser_meta_data");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails fast when called on the main thread, unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three DELETE statements share one transaction, so if one of them throws, none of
            // the deletions is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `queue_meta_data`");
            _db.execSQL("DELETE FROM `queue_songs`");
            _db.execSQL("DELETE FROM `equaliser_meta_data`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failure. The transaction is ended first, and then a full WAL
            // checkpoint copies logged pages into the main file so VACUUM can reclaim their space.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, which Room
        // uses to check that the required converters were supplied.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(QueueDao.class, QueueDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EqualiserDao.class, EqualiserDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, so an empty list is returned and upgrades rely only on
        // migrations supplied through the configuration.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override // com.zallalor.timberx.db.TimberDatabase
    public QueueDao queueDao() {
        QueueDao queueDao;
        // Double-checked locking: the unlocked read returns a cached DAO cheaply, and the second
        // check inside the lock lets only one of two racing threads create QueueDao_Impl.
        if (this._queueDao != null) {
            return this._queueDao;
        }
        synchronized (this) {
            if (this._queueDao == null) {
                this._queueDao = new QueueDao_Impl(this);
            }
            // The value is copied while the lock is still held, so the caller gets the instance
            // that was just stored or found.
            queueDao = this._queueDao;
        }
        return queueDao;
    }

    @Override // com.zallalor.timberx.db.TimberDatabase
    public EqualiserDao equaliserDao() {
        EqualiserDao equaliserDao;
        // Same lazy pattern as queueDao. Every caller shares one EqualiserDao_Impl per database
        // instance.
        if (this._equaliserDao != null) {
            return this._equaliserDao;
        }
        synchronized (this) {
            // Creation happens only under the lock on this database, which is the same monitor
            // queueDao uses, so the two accessors never construct at the same time.
            if (this._equaliserDao == null) {
                this._equaliserDao = new EqualiserDao_Impl(this);
            }
            equaliserDao = this._equaliserDao;
        }
        return equaliserDao;
    }
}
