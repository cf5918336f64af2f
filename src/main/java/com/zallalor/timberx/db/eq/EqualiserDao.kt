/*
 * Declares Room access to rows of equaliser_meta_data, each addressed by name: insert, updates of
 * all five seek positions at once or of single fields, bass and reverb updates, deletes and reads.
 * Every method except getQueueRepeatMode runs synchronously on the caller's thread, while
 * getQueueRepeatMode reads the queue table through LiveData.
 */
package com.zallalor.timberx.db.eq

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EqualiserDao {
    /**
     * On a constraint conflict, IGNORE leaves the existing row untouched and the call returns -1
     * instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(equaliser: EqualiserEntity): Long

    /**
     * Sets all five positions of the named row in one statement; a name with no row changes
     * nothing and raises no error.
     */
    @Query("UPDATE equaliser_meta_data SET seek_pos1  = :seek_pos1, seek_pos2  = :seek_pos2, seek_pos3  = :seek_pos3, seek_pos4  = :seek_pos4,seek_pos5  = :seek_pos5    where name = :name")
    fun update(name: String, seek_pos1: Int, seek_pos2: Int, seek_pos3: Int, seek_pos4: Int, seek_pos5: Int)

    @Query("DELETE from equaliser_meta_data")
    fun clearData()

    @Query("DELETE from equaliser_meta_data  where name = :name")
    fun deleteEqualiser(name: String)

    /**
     * Each single-field update changes only rows whose name matches, and every other column keeps
     * its value.
     */
    @Query("UPDATE equaliser_meta_data SET bassStrength  = :bass where name = :name")
    fun updateBass(name: String, bass: Short)

    @Query("UPDATE equaliser_meta_data SET reverbPreset  = :reverbPreset where name = :name")
    fun updateReverb(name: String, reverbPreset: Short)

    @Query("UPDATE equaliser_meta_data SET seek_pos1  = :seek_pos where name = :name")
    fun updateSeekbar1(name: String, seek_pos: Int)

    @Query("UPDATE equaliser_meta_data SET seek_pos2  = :seek_pos where name = :name")
    fun updateSeekbar2(name: String, seek_pos: Int)

    @Query("UPDATE equaliser_meta_data SET seek_pos3  = :seek_pos where name = :name")
    fun updateSeekbar3(name: String, seek_pos: Int)

    @Query("UPDATE equaliser_meta_data SET seek_pos4  = :seek_pos where name = :name")
    fun updateSeekbar4(name: String, seek_pos: Int)

    @Query("UPDATE equaliser_meta_data SET seek_pos5  = :seek_pos where name = :name")
    fun updateSeekbar5(name: String, seek_pos: Int)

    /**
     * Returns null when no row has this name.
     */
    @Query("SELECT * FROM equaliser_meta_data where name = :name")
    fun getActiveEqData(name: String): EqualiserEntity?

    @Query("SELECT * FROM equaliser_meta_data")
    fun getEqDataList(): List<EqualiserEntity>

    /**
     * Reads queue_meta_data, so Room re-queries it on each change to that table; the value is null
     * while row 0 is absent or its repeat_mode is NULL.
     */
    @Query("SELECT repeat_mode FROM queue_meta_data where id = 0")
    fun getQueueRepeatMode(): LiveData<Int?>
}
