/*
 * Room database holding the queue and equaliser tables, with one DAO for each; Room supplies the
 * abstract methods' implementations.
 */
package com.zallalor.timberx.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zallalor.timberx.db.eq.EqualiserDao
import com.zallalor.timberx.db.eq.EqualiserEntity

@Database(entities = [QueueEntity::class, EqualiserEntity::class], version = 5)
abstract class TimberDatabase : RoomDatabase() {
    abstract fun queueDao(): QueueDao

    abstract fun equaliserDao(): EqualiserDao
}
