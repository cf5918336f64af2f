package com.zallalor.timberx.db.eq

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One stored equaliser: a device preset (usePreset is its index) or a set of band levels in
 * millibels (usePreset below 0), with bass and 3D (reverb) knob positions.
 */
@Entity(tableName = "equaliser_meta_data")
data class EqualiserEntity(
    @PrimaryKey var name: String = "",
    var seek_pos1: Int = 0,
    var seek_pos2: Int = 0,
    var seek_pos3: Int = 0,
    var seek_pos4: Int = 0,
    var seek_pos5: Int = 0,
    @ColumnInfo(name = "use_preset") var usePreset: Short = -1,
    var reverbPreset: Short = 0,
    var bassStrength: Short = 0
) {
    /** Whether the sheet shows this entry as the active one; not stored. */
    @Ignore
    var selected: Boolean? = false
}
