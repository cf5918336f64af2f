package com.zallalor.timberx.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The saved playback queue: one row, id 0, naming the current song by its MediaStore id.
 */
@Entity(tableName = "queue_meta_data")
data class QueueEntity(
    @PrimaryKey var id: Int = 0,
    @ColumnInfo(name = "current_id") var currentId: Long? = null,
    @ColumnInfo(name = "current_seek_pos") var currentSeekPos: Long? = null,
    @ColumnInfo(name = "repeat_mode") var repeatMode: Int? = null,
    @ColumnInfo(name = "shuffle_mode") var shuffleMode: Int? = null,
    @ColumnInfo(name = "play_state") var playState: Int? = null,
    @ColumnInfo(name = "queue_title") var queueTitle: String = ""
)
