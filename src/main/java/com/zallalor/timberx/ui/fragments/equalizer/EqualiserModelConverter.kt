/*
 * Translates between a stored equaliser row and the equaliser library's model, so that saved
 * presets can be loaded into the equaliser and edited settings written back as rows. Band levels
 * are five separate fields on the row and one int array on the model.
 */
package com.zallalor.timberx.ui.fragments.equalizer

import com.bullhead.equalizer.EqualizerModel
import com.zallalor.timberx.db.eq.EqualiserEntity

class EqualiserModelConverter {

    fun fromEqualiserEntity(entity: EqualiserEntity): EqualizerModel {
        val positions = intArrayOf(
            entity.seek_pos1,
            entity.seek_pos2,
            entity.seek_pos3,
            entity.seek_pos4,
            entity.seek_pos5
        )
        return EqualizerModel().apply {
            this.seekbarpos = positions
            this.bassStrength = entity.bassStrength
            this.reverbPreset = entity.reverbPreset
        }
    }


    fun toEqualiserEntity(equalizerModel: EqualizerModel): EqualiserEntity {
        val entity = EqualiserEntity()
        // Only band positions are copied here. Array entries past index 4 are ignored, and a
        // shorter array leaves the later fields as EqualiserEntity() created them.
        for (i in 0 until equalizerModel.seekbarpos.size) {
            when (i) {
                0 -> entity.seek_pos1 = equalizerModel.seekbarpos[i]
                1 -> entity.seek_pos2 = equalizerModel.seekbarpos[i]
                2 -> entity.seek_pos3 = equalizerModel.seekbarpos[i]
                3 -> entity.seek_pos4 = equalizerModel.seekbarpos[i]
                4 -> entity.seek_pos5 = equalizerModel.seekbarpos[i]
            }
        }
        return entity
    }
}
