/*
 * Stores equaliser settings in shared preferences injected by Koin, and turns slider values into
 * audio effect parameters. The on/off flag, the active preset name and a Gson JSON copy of the
 * whole model each have their own key, so each getter reads back what its setter last wrote. The
 * other helpers read one band from a stored row and scale values for the platform bass boost and
 * reverb effects. Any failure from those effects is printed and then ignored.
 */
package com.zallalor.timberx.ui.fragments.equalizer

import android.content.SharedPreferences
import android.media.audiofx.BassBoost
import android.media.audiofx.PresetReverb

import androidx.core.content.edit

import com.bullhead.equalizer.EqualizerModel
import com.google.gson.Gson
import com.zallalor.timberx.db.eq.EqualiserEntity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object EqualiserUtil : KoinComponent {
    private val preferences: SharedPreferences by inject()

    @JvmStatic
    fun isEqualizerEnabled(): Boolean =
        preferences.getBoolean("equalizer_enabled", false)


    @JvmStatic
    fun setEqualizerEnabled(enable: Boolean){
        preferences.edit { putBoolean("equalizer_enabled", enable) }
    }

    @JvmStatic
    fun getActiveEqualiser(): String? =
        preferences.getString("active_equalizer", "")


    @JvmStatic
    fun setActiveEqualiser(name: String?){
        preferences.edit { putString("active_equalizer", name) }
    }

    @JvmStatic
    fun getEqualizerData(): EqualizerModel? {
        val data = preferences.getString("equalizer_data", "")
        val gson = Gson()

        // A missing or empty string means nothing was saved, so the method returns null instead of
        // parsing.
        return if(data!=null && data.isNotEmpty())
            gson.fromJson<EqualizerModel>(data, EqualizerModel::class.java)
        else
            null
    }

    @JvmStatic
    fun setEqualizerData(equalizerModel: EqualizerModel){
        val gson = Gson()
        val data  = gson.toJson(equalizerModel)

        preferences.edit(){putString("equalizer_data",data)}
    }

    fun getSeekBarData(bandIdx : Int, activeEqualiserEntity: EqualiserEntity): Short {
        // Indexes 0 to 4 select the five stored positions, and any other index gives 0. toShort
        // keeps only the low 16 bits of larger values.
        val value: Int = when(bandIdx){
            0->activeEqualiserEntity.seek_pos1
            1->activeEqualiserEntity.seek_pos2
            2->activeEqualiserEntity.seek_pos3
            3->activeEqualiserEntity.seek_pos4
            4->activeEqualiserEntity.seek_pos5
            else->
                {
                    return 0
                }
        }
        return value.toShort()
    }

    /* Bass Boost Switch Function*/
    fun applyBassBoost(bass: Int, bassBoost: BassBoost?) {
        // A value of 19 gives 1000.00002, which truncates to a strength of 1000. A null effect is
        // skipped.
        val strength = bass.toFloat() * 52.63158f
        if (bassBoost != null) {
            try {
                bassBoost.setStrength(strength.toInt().toShort())
            } catch (e: Exception) {

                e.printStackTrace()
            }

        }
    }

    /* Reverb Switch Function*/
    fun applyReverb(reverb: Int, presetReverb: PresetReverb?) {
        try {
            // Integer division maps 0..19 onto presets 0..6. For example, 10 gives 60 / 19 = 3.
            val preset = (reverb * 6) / 19
            if (presetReverb != null) {
                presetReverb.setPreset(preset.toShort())
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }
}
