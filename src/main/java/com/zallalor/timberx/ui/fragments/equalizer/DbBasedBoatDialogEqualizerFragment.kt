/*
 * Shows a bottom-sheet equalizer bound to one audio session, keeping Equalizer, BassBoost and
 * PresetReverb effects in step with equaliser records stored through EqualiserDao. onCreate builds
 * the three effects, seeds the database with the device presets and a "Custom" entry, and applies
 * the active entry. onViewCreated then binds up to five seek bars and two rotary controllers whose
 * changes go both to the effects and to the active record. equalizeSound reloads the list for the
 * horizontal preset strip, and updateSelection marks one entry, stores its name as active and
 * refreshes the controllers. The Builder writes title settings into companion fields shared by all
 * instances and passes the session id through fragment arguments.
 */
package com.zallalor.timberx.ui.fragments.equalizer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bullhead.equalizer.AnalogController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallalor.timberx.R
import com.zallalor.timberx.db.eq.EqualiserDao
import com.zallalor.timberx.db.eq.EqualiserEntity
import com.zallalor.timberx.ui.dialogs.CreateEqualiserDialog
import com.zallalor.timberx.ui.dialogs.DeleteEqualiserDialog

import org.koin.android.ext.android.inject

/**
 * Implements both dialog callbacks so that creating or deleting an entry reloads the preset strip
 * through equalizeSound.
 */
@SuppressLint("Range", "NotifyDataSetChanged")
class DbBasedBoatDialogEqualizerFragment : BottomSheetDialogFragment(),
        CreateEqualiserDialog.EqualiserCreatedCallback,
        DeleteEqualiserDialog.EqualiserDeletedCallback {
    /**
     * Set in onAttach and used to build views and show the toast, so it must not be read before
     * the fragment is attached.
     */
    private lateinit var ctx: Context
    private var titleTextView: TextView? = null
    /**
     * Created for the session in onCreate and released in onDestroy, together with the other two
     * effects.
     */
    private var mEqualizer: Equalizer? = null
    private var bassBoost: BassBoost? = null
    private var presetReverb: PresetReverb? = null
    /**
     * Holds the layout's seek bars by band index so onPresetSelection can move them. Slots past
     * the device's band count stay null, and those writes are skipped by the safe calls.
     */
    private val seekBars = arrayOfNulls<SeekBar>(5)
    private var bassController: AnalogController? = null
    private var reverbController: AnalogController? = null
    private var listener: DialogInterface.OnDismissListener? = null
    private var presetRecyclerView: RecyclerView? = null
    /**
     * List last loaded by equalizeSound, with "Custom" moved to the end. Adapter positions index
     * into it because the adapter is built from the same list.
     */
    private var equaliserList: ArrayList<EqualiserEntity>? = null
    private val equaliserDao: EqualiserDao by inject()
    /**
     * Row whose name is stored as the active equaliser. Most handlers refresh it through
     * updateActiveEq before writing, so edits land on the row named by the stored name.
     */
    private var activeEqualiserEntity: EqualiserEntity? = null
    private var adapter: ResetAdapter? = null

    companion object {
        private val TAG = "DbBasedBoatDialogEqualizerFragment"
        private const val ARG_AUDIO_SESSION_ID = "audio_session_id"
        /**
         * Companion fields are written by the Builder and read by every instance, so a title set
         * for one dialog carries over to later ones until it is changed.
         */
        private var themeRes = 0
        private var titleRes: Int = 0
        private var themeColor = Color.parseColor("#B24242")
        private var titleString = ""
        fun newBuilder(): Builder {
            return Builder()
        }

        /**
         * The session id always goes through arguments; the Builder passes -1 when no id was set.
         */
        private fun newInstance(id: Int): DbBasedBoatDialogEqualizerFragment {
            val args = Bundle()
            args.putInt(ARG_AUDIO_SESSION_ID, id)
            val fragment = DbBasedBoatDialogEqualizerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun setListener(listener: DialogInterface.OnDismissListener?) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        // Zero means no theme was chosen, so the dialog's default theme is used.
        return if (themeRes == 0) super.getTheme() else themeRes
    }

    /**
     * Stays 0 when the arguments lack the session key.
     */
    private var audioSessionId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey(ARG_AUDIO_SESSION_ID)) {
            audioSessionId = requireArguments().getInt(ARG_AUDIO_SESSION_ID)
        }
        // All three effects use priority 0 on the same session.
        mEqualizer = Equalizer(0, audioSessionId)
        bassBoost = BassBoost(0, audioSessionId).apply { setEnabled(EqualiserUtil.isEqualizerEnabled()) }
        // Rebuilds the settings from the string form of the current settings and writes them
        // straight back.
        bassBoost?.let { bassBoost ->
            bassBoost.properties = BassBoost.Settings(bassBoost.properties.toString())
        }
        presetReverb = PresetReverb(0, audioSessionId).apply { setEnabled(EqualiserUtil.isEqualizerEnabled()) }
        mEqualizer?.enabled = EqualiserUtil.isEqualizerEnabled()
        // Must follow the Equalizer's creation, since seeding reads its presets, and must come
        // before updateActiveEq so the stored name can resolve to a row.
        addDefaultEqualiserToDb()
        updateActiveEq()
        activeEqualiserEntity?.let { equaliserEntity ->
            mEqualizer?.apply {
                equaliserEntity.let { entity ->
                    if (entity.usePreset >= 0) {
                        usePreset(entity.usePreset)
                    } else {
                        for (i in 0 until numberOfBands) {
                            setBandLevel(i.toShort(), EqualiserUtil.getSeekBarData(i, entity))
                        }
                    }
                }
            }
        }
    }

    private fun updateActiveEq() {
        val activeEq = EqualiserUtil.getActiveEqualiser()
        // Stays null when no active name is stored.
        activeEqualiserEntity = activeEq?.let { equaliserDao.getActiveEqData(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_equalizer, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the sheet is shown, when the internal sheet view exists and can be looked up.
        bottomSheetDialog.setOnShowListener {
            val bottomSheetInternal = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            // Opens fully expanded and can't be dragged or collapsed, so dragging a slider doesn't
            // move the sheet.
            behavior.skipCollapsed = true
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return bottomSheetDialog
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backButton: ImageView = view.findViewById(R.id.equalizer_back_btn)
        backButton.setOnClickListener {
            dismiss()
        }

        titleTextView = view.findViewById(R.id.equalizer_fragment_title)
        titleTextView?.isAllCaps = false
        // A title resource takes precedence over the title string. A failed lookup keeps the
        // layout's text.
        if (titleRes != 0) {
            try {
                titleTextView?.text = getString(titleRes)
            } catch (ignored: Exception) {
            }
        } else {
            if (!TextUtils.isEmpty(titleString)) {
                titleTextView?.text = titleString
            }
        }

        val equalizerSwitch = view.findViewById<SwitchCompat>(R.id.equalizer_switch)
        equalizerSwitch.isChecked = EqualiserUtil.isEqualizerEnabled()
        // One switch drives all three effects and the stored enabled flag together.
        equalizerSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            mEqualizer?.enabled = isChecked
            bassBoost?.enabled = isChecked
            presetReverb?.enabled = isChecked
            EqualiserUtil.setEqualizerEnabled(isChecked)
        }

        presetRecyclerView = view.findViewById(R.id.recyclerViewPreset)
        bassController = view.findViewById(R.id.controllerBass)
        reverbController = view.findViewById(R.id.controller3D)
        bassController?.label = "BASS"
        reverbController?.label = "3D"
        // Controllers get the active row's values before their listeners are attached.
        updateAnalogController()
        bassController?.let {
            // Each turn reloads the active row so the write targets the currently stored name,
            // then persists the bass strength and applies it to the effect.
            it.setOnProgressChangedListener { progress ->
                updateActiveEq()
                activeEqualiserEntity?.bassStrength = progress.toShort()
                activeEqualiserEntity?.let { equaliserEntity -> equaliserDao.updateBass(equaliserEntity.name, equaliserEntity.bassStrength) }
                EqualiserUtil.applyBassBoost(progress, bassBoost)
            }
        }

        // Same flow as bass: reload the active row, persist the reverb value, then apply it.
        reverbController!!.setOnProgressChangedListener { progress ->
            updateActiveEq()
            activeEqualiserEntity?.reverbPreset = progress.toShort()
            activeEqualiserEntity?.let { equaliserEntity -> equaliserDao.updateReverb(equaliserEntity.name, equaliserEntity.reverbPreset) }
            presetReverb?.let { preset -> EqualiserUtil.applyReverb(progress, preset) }
        }

        val frequencyHeaderTextView = TextView(ctx)
        frequencyHeaderTextView.setText(R.string.eq)
        frequencyHeaderTextView.textSize = 20f
        frequencyHeaderTextView.gravity = Gravity.CENTER_HORIZONTAL

        // bandLevelRange holds the minimum and maximum band levels in millibels; both fall back to
        // 0 without an equalizer.
        val lowerEqualizerBandLevel = mEqualizer?.bandLevelRange?.get(0) ?: 0
        val upperEqualizerBandLevel = mEqualizer?.bandLevelRange?.get(1) ?: 0
        // Up to five bands, matching seekBars and the five layout seek bars; a device with
        // fewer bands leaves the rest unset, since getCenterFreq fails for a band it lacks.
        for (i in 0 until minOf(5, mEqualizer!!.numberOfBands.toInt())) {
            val equalizerBandIndex = i.toShort()
            val frequencyHeaderTextView = TextView(ctx)
            frequencyHeaderTextView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            frequencyHeaderTextView.gravity = Gravity.CENTER_HORIZONTAL
            // Center frequency is reported in milliHertz, so 60000 becomes "60Hz" through integer
            // division.
            frequencyHeaderTextView.text =
                    (mEqualizer!!.getCenterFreq(equalizerBandIndex) / 1000).toString() + "Hz"
            val linearLayout = LinearLayout(ctx)
            linearLayout.orientation = LinearLayout.VERTICAL
            val lowerEqualizerBandLevelTextView = TextView(ctx)
            lowerEqualizerBandLevelTextView.layoutParams =
                    ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
            // Millibels divided by 100 give dB, so -1500 shows as "-15dB".
            lowerEqualizerBandLevelTextView.text = (lowerEqualizerBandLevel / 100).toString() + "dB"
            val upperEqualizerBandLevelTextView = TextView(ctx)
            lowerEqualizerBandLevelTextView.layoutParams =
                    ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            upperEqualizerBandLevelTextView.text = (upperEqualizerBandLevel / 100).toString() + "dB"
            val layoutParams =
                    LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f
            var seekBar = SeekBar(ctx)
            var seekbarLabel = TextView(ctx)
            // Only indices 0 to 4 have views in the layout, matching the loop's limit of five.
            when (i) {
                0 -> {
                    seekBar = view.findViewById(R.id.seekBar1)
                    seekbarLabel = view.findViewById(R.id.textView1)
                }
                1 -> {
                    seekBar = view.findViewById(R.id.seekBar2)
                    seekbarLabel = view.findViewById(R.id.textView2)
                }
                2 -> {
                    seekBar = view.findViewById(R.id.seekBar3)
                    seekbarLabel = view.findViewById(R.id.textView3)
                }
                3 -> {
                    seekBar = view.findViewById(R.id.seekBar4)
                    seekbarLabel = view.findViewById(R.id.textView4)
                }
                4 -> {
                    seekBar = view.findViewById(R.id.seekBar5)
                    seekbarLabel = view.findViewById(R.id.textView5)
                }
            }
            seekBars[i] = seekBar
            seekBar.progressDrawable.colorFilter = PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN)
            seekBar.thumb.colorFilter = PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN)
            // The id is set to the band index so the change listener can pick the matching DAO
            // column.
            seekBar.id = i
            // Progress is an offset from the lowest level. For example, a range of -1500 to 1500
            // gives max 3000, and progress 1500 means 0 mB.
            seekBar.max = upperEqualizerBandLevel - lowerEqualizerBandLevel
            seekbarLabel.text = frequencyHeaderTextView.text
            seekbarLabel.textAlignment = View.TEXT_ALIGNMENT_CENTER
            mEqualizer?.let {
                // Shifts the current level by the lower bound, so the lowest level maps to
                // progress 0.
                seekBar.progress = it.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel
            }
            seekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is not checked, so progress set in code, as in onPresetSelection,
                    // also reaches the effect and the active row.
                    mEqualizer!!.setBandLevel(
                            equalizerBandIndex,
                            (lowerEqualizerBandLevel + progress).toShort())
                    updateActiveEq()
                    activeEqualiserEntity?.let { entity ->
                        when (seekBar.id) {
                            0 -> equaliserDao.updateSeekbar1(entity.name, lowerEqualizerBandLevel + progress)
                            1 -> equaliserDao.updateSeekbar2(entity.name, lowerEqualizerBandLevel + progress)
                            2 -> equaliserDao.updateSeekbar3(entity.name, lowerEqualizerBandLevel + progress)
                            3 -> equaliserDao.updateSeekbar4(entity.name, lowerEqualizerBandLevel + progress)
                            4 -> equaliserDao.updateSeekbar5(entity.name, lowerEqualizerBandLevel + progress)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Touching any slider first switches the active entry to "Custom", so the
                    // drag's writes go to that row rather than to a preset.
                    EqualiserUtil.setActiveEqualiser("Custom")
                    updateActiveEq()
                    updateSelection(activeEqualiserEntity)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }
        equalizeSound()
    }

    /**
     * Builds a new adapter on every call; a null list leaves the adapter null.
     */
    private fun setRecyclerView(equaliserList: List<EqualiserEntity>?) {
        presetRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = equaliserList?.let {
            ResetAdapter(it, object : ResetAdapter.ClickListener {
                override fun onItemClick(position: Int, v: View?) {
                    onPresetSelection(position)
                }

                override fun onItemLongClick(position: Int, v: View?) {
                    onDelete(position)
                }

                override fun onSaveClick(position: Int, v: View?) {
                    onSaveEqualiser(position)
                }
            })
        }
        presetRecyclerView?.adapter = adapter
    }

    private fun onDelete(position: Int) {
        // The position comes from the adapter, which is built from equaliserList, so it maps to
        // the same entry.
        val eqEntity = equaliserList?.get(position)
        if (eqEntity != null) {
            DeleteEqualiserDialog.show(this@DbBasedBoatDialogEqualizerFragment, eqEntity.name)
        }
    }

    private fun onSaveEqualiser(position: Int) {
        CreateEqualiserDialog.show(this@DbBasedBoatDialogEqualizerFragment)
    }

    /**
     * Runs on every onCreate. It inserts one row per device preset, named by getPresetName with
     * usePreset set to its index, then a "Custom" row.
     */
    private fun addDefaultEqualiserToDb() {
        val numberOfPresets = (mEqualizer!!.numberOfPresets)
        for (preset in 0..numberOfPresets.minus(1)) {
            val equaliserEntity = EqualiserEntity()
            mEqualizer?.let { equaliserEntity.name = it.getPresetName(preset.toShort()) }
            equaliserEntity.usePreset = preset.toShort()
            equaliserDao.insert(equaliserEntity)
            // On the first pass with an empty stored name, that preset becomes active and the
            // three fixed entries are added. The name is set by then, so later passes skip this
            // unless a preset name is itself empty.
            if (EqualiserUtil.getActiveEqualiser()?.length == 0) {
                EqualiserUtil.setActiveEqualiser(equaliserEntity.name)
                applyPrebuiltEq()
            }
        }
        val customEqualiser = EqualiserEntity()
        customEqualiser.name = "Custom"
        equaliserDao.insert(customEqualiser)
    }

    private fun equalizeSound() {
        // Rebuilds the list from the DAO each time, so created or deleted entries appear.
        equaliserList = ArrayList(equaliserDao.getEqDataList())
        // Move the "Custom" entry to the end of the list
        val customEqualiser = equaliserList?.firstOrNull { equaliserEntity -> equaliserEntity.name == "Custom" }
        // remove(null) changes nothing when no "Custom" row exists.
        equaliserList?.remove(customEqualiser)
        customEqualiser?.let { equaliserList?.add(it) }
        setRecyclerView(equaliserList)
        updateSelection(activeEqualiserEntity)
    }

    fun applyPrebuiltEq() {
        // Inserts three fixed entries; the only caller is the seeding loop above.
        equaliserDao.insert(EqualiserEntity("BassBoost", 1500, 1500, -750, -250, 950, -1, 1, 17))
        equaliserDao.insert(EqualiserEntity("BoatX", 1500, -80, 598, 825, 1227, -1, 10, 17))
        equaliserDao.insert(EqualiserEntity("Max3D", 1260, 600, 663, 606, 1380, -1, 15, 17))
    }

    private fun onPresetSelection(selectedPosition: Int) {
        // Any exception from the effect calls ends in the toast, leaving the selection already
        // made by updateSelection.
        try {
            val selectedEntity = equaliserList?.get(selectedPosition)
            updateSelection(selectedEntity)
            selectedEntity?.let { equaliserEntity ->
                val lowerEqualizerBandLevel = mEqualizer?.getBandLevelRange()?.get(0) ?: 0
                if (equaliserEntity.usePreset >= 0) {
                    mEqualizer?.apply {
                        usePreset(equaliserEntity.usePreset)
                        // After usePreset, the levels the device chose are read back into the
                        // sliders.
                        for (i in 0 until numberOfBands) {
                            seekBars[i]?.progress = mEqualizer?.getBandLevel(i.toShort())?.minus(
                                    lowerEqualizerBandLevel
                            ) ?: 0

                        }
                    }
                } else {
                    mEqualizer?.apply {
                        for (i in 0 until numberOfBands) {
                            // updateSelection has just set activeEqualiserEntity to the selected
                            // row, so the levels come from that row.
                            val value = activeEqualiserEntity?.let { EqualiserUtil.getSeekBarData(i, it) }
                            if (value != null) {
                                setBandLevel(i.toShort(), value)
                                seekBars[i]?.progress = value.minus(
                                        lowerEqualizerBandLevel
                                )
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            Toast.makeText(this.ctx, "Error while updating Equalizer", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateSelection(selectedEqualiserEntity: EqualiserEntity?) {
        // Stays 0 when no name matches, so the strip scrolls to the first item.
        var selectedIndex = 0
        equaliserList?.forEachIndexed { index, equaliserEntity ->
            if (equaliserEntity.name == selectedEqualiserEntity?.name) {
                selectedIndex = index
                equaliserEntity.selected = true
            } else {
                equaliserEntity.selected = false
            }
        }

        adapter?.notifyDataSetChanged()
        presetRecyclerView?.smoothScrollToPosition(selectedIndex)
        // Storing the name makes later updateActiveEq calls resolve to this row.
        EqualiserUtil.setActiveEqualiser(selectedEqualiserEntity?.name)
        activeEqualiserEntity = selectedEqualiserEntity
        updateAnalogController()
    }

    private fun updateAnalogController() {
        // Reloads the row by its stored name, so the controllers show persisted values, not an
        // in-memory copy.
        updateActiveEq()
        activeEqualiserEntity?.let { entity ->
            bassController?.progress = entity.bassStrength.toInt()
            reverbController?.progress = entity.reverbPreset.toInt()
            EqualiserUtil.applyBassBoost(entity.bassStrength.toInt(), bassBoost)
            EqualiserUtil.applyReverb(entity.reverbPreset.toInt(), presetReverb)
        }
        bassController?.invalidate()
        reverbController?.invalidate()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The outside listener is told only after the base dismissal has run.
        listener?.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each instance creates its own effects in onCreate, so each one releases them here.
        mEqualizer?.release()
        bassBoost?.release()
        presetReverb?.release()
    }

    /**
     * Refreshes the active row, then reloads the list so the new entry shows in the strip.
     */
    override fun onEqualiserCreated() {
        updateActiveEq()
        equalizeSound()
    }

    /**
     * Same refresh as after creation, so the deleted entry leaves the strip.
     */
    override fun onEqualiserDeleted() {
        updateActiveEq()
        equalizeSound()
    }

    class Builder internal constructor() {
        /**
         * Stays -1 unless setAudioSessionId is called, and goes to onCreate through the fragment
         * arguments.
         */
        private var id = -1
        fun setAudioSessionId(id: Int): Builder {
            this.id = id
            return this
        }

        /**
         * Writes the companion field, so the title applies to every instance built afterwards.
         */
        fun title(title: Int): Builder {
            titleRes = title
            return this
        }

        fun title(title: String): Builder {
            titleString = title
            return this
        }

        fun build(): DbBasedBoatDialogEqualizerFragment {
            return newInstance(id)
        }
    }
}
