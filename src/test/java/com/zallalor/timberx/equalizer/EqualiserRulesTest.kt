/*
 * Tests the equaliser's storage and mapping rules without any screen. It covers the EqualiserDao's
 * insert, per-column updates, delete and clear, and the queue repeat mode it exposes as observable
 * data. It also covers EqualiserUtil's mappings from stored values to seek bars, bass and reverb,
 * with its stored model, and EqualiserModelConverter in both directions. BassBoost and
 * PresetReverb run on the TestBassBoost and TestPresetReverb shadows.
 */
package com.zallalor.timberx.equalizer

import android.media.audiofx.BassBoost
import android.media.audiofx.PresetReverb
import com.bullhead.equalizer.EqualizerModel
import com.zallalor.timberx.db.TimberDatabase
import com.zallalor.timberx.db.eq.EqualiserDao
import com.zallalor.timberx.db.eq.EqualiserEntity
import com.zallalor.timberx.saveQueue
import com.zallalor.timberx.ui.fragments.equalizer.EqualiserModelConverter
import com.zallalor.timberx.ui.fragments.equalizer.EqualiserUtil
import com.zallalor.timberx.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestBassBoost::class, TestPresetReverb::class])
class EqualiserRulesTest {
    /**
     * A getter, not a stored field, so each use resolves the DAO from Koin at that moment rather
     * than when the test object is built.
     */
    private val dao: EqualiserDao get() = GlobalContext.get().get()

    @Test
    fun daoInsertsOnceAndEachUpdateTouchesOnlyItsRowAndColumn() {
        // The first insert returns row id 1. A second insert under the name "A" returns -1 and
        // leaves the first row intact, as the next assertion shows.
        assertEquals(1L, dao.insert(EqualiserEntity("A", 1, 2, 3, 4, 5, -1, 6, 7)))
        dao.insert(EqualiserEntity("B", 1, 2, 3, 4, 5, 2, 6, 7))
        assertEquals(-1L, dao.insert(EqualiserEntity("A")))
        assertEquals(EqualiserEntity("A", 1, 2, 3, 4, 5, -1, 6, 7), dao.getActiveEqData("A"))

        dao.updateSeekbar1("A", 10)
        dao.updateSeekbar2("A", 20)
        dao.updateSeekbar3("A", 30)
        dao.updateSeekbar4("A", 40)
        dao.updateSeekbar5("A", 50)
        dao.updateBass("A", 11)
        dao.updateReverb("A", 12)
        // After the five bands come an unnamed value (-1 here, never touched), then reverb, then
        // bass. So updateReverb(12) lands in slot eight and updateBass(11) in slot nine.
        assertEquals(EqualiserEntity("A", 10, 20, 30, 40, 50, -1, 12, 11), dao.getActiveEqData("A"))
        // update sets all five bands at once and leaves the other columns as they were. Row "B" is
        // untouched throughout.
        dao.update("A", -1, -2, -3, -4, -5)
        assertEquals(EqualiserEntity("A", -1, -2, -3, -4, -5, -1, 12, 11), dao.getActiveEqData("A"))
        assertEquals(EqualiserEntity("B", 1, 2, 3, 4, 5, 2, 6, 7), dao.getActiveEqData("B"))

        // An unknown name yields null, not a default entity.
        assertNull(dao.getActiveEqData("unknown"))
        dao.deleteEqualiser("A")
        assertEquals(listOf("B"), dao.getEqDataList().map { it.name })
        dao.clearData()
        assertEquals(emptyList<EqualiserEntity>(), dao.getEqDataList())
    }

    @Test
    fun queueRepeatModeFollowsTheQueueRow() {
        val repeatMode = GlobalContext.get().get<TimberDatabase>().equaliserDao().getQueueRepeatMode()
        val seen = mutableListOf<Int?>()
        // observeForever needs no lifecycle owner. The values arrive on the main looper that
        // waitFor pumps. The first one is null while no queue row exists.
        repeatMode.observeForever { seen.add(it) }
        waitFor { seen.isNotEmpty() }
        assertNull(seen.last())
        // The fourth argument of saveQueue is the repeat mode, so the observer should next see 2.
        saveQueue(1, 0, 0, 2, 0, "All songs")
        waitFor { seen.last() == 2 }
    }

    @Test
    fun utilMapsBandsBassAndReverbAndKeepsTheStoredModel() {
        val entity = EqualiserEntity("A", 100, 200, 300, 400, 70000, -1, 0, 0)
        // Bands 0..3 come back as stored. The fifth, 70000, does not fit a Short and comes back as
        // its low 16 bits: 70000 - 65536 = 4464.
        assertEquals(listOf<Short>(100, 200, 300, 400, 4464), (0..4).map { EqualiserUtil.getSeekBarData(it, entity) })
        // Indices outside 0..4 give 0 instead of throwing.
        assertEquals(0.toShort(), EqualiserUtil.getSeekBarData(5, entity))
        assertEquals(0.toShort(), EqualiserUtil.getSeekBarData(-1, entity))

        val bassBoost = BassBoost(0, 0)
        // Bass 10 becomes a strength of 526 and 19 becomes 1000, the top of BassBoost's strength
        // scale.
        EqualiserUtil.applyBassBoost(10, bassBoost)
        assertEquals(526.toShort(), bassBoost.roundedStrength)
        EqualiserUtil.applyBassBoost(19, bassBoost)
        assertEquals(1000.toShort(), bassBoost.roundedStrength)
        val reverb = PresetReverb(0, 0)
        // Reverb 10 selects preset 3 and 19 selects preset 6. Passing a null BassBoost is accepted
        // without throwing.
        EqualiserUtil.applyReverb(10, reverb)
        assertEquals(3.toShort(), reverb.preset)
        EqualiserUtil.applyReverb(19, reverb)
        assertEquals(6.toShort(), reverb.preset)
        EqualiserUtil.applyBassBoost(5, null)

        assertNull(EqualiserUtil.getEqualizerData())
        EqualiserUtil.setEqualizerData(EqualizerModel().apply {
            seekbarpos = intArrayOf(1, 2, 3, 4, 5)
            bassStrength = 6
            reverbPreset = 7
        })
        val stored = EqualiserUtil.getEqualizerData()!!
        assertArrayEquals(intArrayOf(1, 2, 3, 4, 5), stored.seekbarpos)
        assertEquals(6.toShort(), stored.bassStrength)
        assertEquals(7.toShort(), stored.reverbPreset)
    }

    @Test
    fun converterMapsBandsBothWays() {
        // The converter takes bassStrength from slot nine (7) and reverbPreset from slot eight
        // (6).
        val model = EqualiserModelConverter().fromEqualiserEntity(EqualiserEntity("A", 1, 2, 3, 4, 5, -1, 6, 7))
        assertArrayEquals(intArrayOf(1, 2, 3, 4, 5), model.seekbarpos)
        assertEquals(7.toShort(), model.bassStrength)
        assertEquals(6.toShort(), model.reverbPreset)

        // Only the first five band values reach the entity: the sixth (4) is dropped. The name and
        // other columns take EqualiserEntity's defaults, and a one-value array fills seek_pos1
        // alone.
        val entity = EqualiserModelConverter().toEqualiserEntity(model.apply { seekbarpos = intArrayOf(9, 8, 7, 6, 5, 4) })
        assertEquals(EqualiserEntity("", 9, 8, 7, 6, 5), entity)
        val short = EqualiserModelConverter().toEqualiserEntity(model.apply { seekbarpos = intArrayOf(3) })
        assertEquals(EqualiserEntity("", 3), short)
    }
}
