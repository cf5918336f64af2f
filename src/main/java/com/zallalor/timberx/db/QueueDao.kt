/*
 * Room query for the single saved queue row, id 0, as LiveData.
 */
package com.zallalor.timberx.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface QueueDao {
    @Query("SELECT * FROM queue_meta_data where id = 0")
    fun getQueueData(): LiveData<QueueEntity?>
}
