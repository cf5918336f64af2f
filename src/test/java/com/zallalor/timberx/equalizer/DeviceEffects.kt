package com.zallalor.timberx.equalizer

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowEqualizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

// The device's audio effects, the host's part.

/**
 * The equaliser, the host's part: five bands at the given centre frequencies, a range of
 * -1500..1500 mB and two presets. Asking for a band it lacks fails, as on a device.
 */
@Implements(Equalizer::class)
open class TestEqualizer : ShadowEqualizer() {
    open val frequencies = intArrayOf(60000, 230000, 910000, 3600000, 14000000)

    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> {
        val key = parameter.duplicate().order(ByteOrder.nativeOrder())
        val id = key.getInt(0)
        val index = if (key.limit() >= 8) key.getInt(4) else 0
        val value = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder())
        when (id) {
            0 -> value.putShort(frequencies.size.toShort()) // bands
            1 -> value.putShort(-1500).putShort(1500) // band level range
            2, 6 -> value.putShort(0) // band level, current preset
            3 -> value.putInt(frequencies.getOrNull(index) ?: throw IllegalArgumentException("bad band")) // milliHertz
            7 -> value.putShort(PRESETS.size.toShort())
            8 -> value.put((PRESETS[index] + "\u0000").toByteArray(Charsets.ISO_8859_1))
            else -> return super.getDefaultParameter(parameter)
        }
        value.flip()
        return Optional.of(value)
    }

    companion object {
        val PRESETS = listOf("Normal", "Rock")
    }
}

/** An equaliser of three bands. */
@Implements(Equalizer::class)
class ThreeBandEqualizer : TestEqualizer() {
    override val frequencies = intArrayOf(60000, 910000, 14000000)
}

private fun value(id: Int, vararg values: Pair<Int, ByteBuffer.() -> Unit>): Optional<ByteBuffer> {
    val write = values.firstOrNull { it.first == id }?.second ?: return Optional.empty()
    val value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).apply(write)
    value.flip()
    return Optional.of(value)
}

/** Bass boost: strength supported, at 0 until set. */
@Implements(BassBoost::class)
class TestBassBoost : ShadowAudioEffect() {
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> =
        value(parameter.order(ByteOrder.nativeOrder()).getInt(0), 0 to { putInt(1) }, 1 to { putShort(0) })
}

/** Reverb: preset 0 until set. */
@Implements(PresetReverb::class)
class TestPresetReverb : ShadowAudioEffect() {
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> =
        value(parameter.order(ByteOrder.nativeOrder()).getInt(0), 0 to { putShort(0) })
}
