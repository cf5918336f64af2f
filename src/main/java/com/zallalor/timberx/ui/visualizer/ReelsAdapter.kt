/*
 * RecyclerView adapter that binds each Reel to an item layout. It shows the raw GIF through Glide
 * and a background chosen by the reel's BGSetUp, and it shows either that GIF or a picked Giphy
 * media view. Tapping either view opens a Giphy picker dialog, and the chosen media is written
 * back into the reel before that row is rebound. Holders keep their hue animator so a later bind
 * can cancel it.
 */
package com.zallalor.timberx.ui.visualizer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.zallalor.timberx.R
import com.zallalor.timberx.databinding.ItemReelBinding
import com.zallalor.timberx.extensions.inflateWithBinding

/**
 * When fragmentManager is null, taps open no picker.
 */
class ReelsAdapter(val fragmentManager: FragmentManager?) : RecyclerView.Adapter<ReelsAdapter.ViewHolder>() {

    private var reels: List<Reel> = emptyList()

    /**
     * Keeps a reference to the caller's list and redraws every row; media picked later is written
     * into these same Reel objects.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(reels: List<Reel>) {
        this.reels = reels
        notifyDataSetChanged()
    }

    fun getReels() = reels

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = ViewHolder(parent.inflateWithBinding(R.layout.item_reel))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(reels[position])
        // Loads the reel's raw GIF resource into albumArt, using that view's context for the Glide
        // request.
        Glide.with(holder.binding.albumArt.context)
            .asGif()
            .load(reels[position].gif)
            .into(holder.binding.albumArt)

        // A recycled view drops the hue cycle of the reel it showed before.
        holder.backgroundAnimator?.cancel()
        when(reels[position].background) {
            BGSetUp.INSTA -> {
                // The cast assumes bg_list1 inflates to an AnimationDrawable; start() makes it
                // cycle its frames.
                holder.binding.mainContent.setBackgroundResource(R.drawable.bg_list1)
                (holder.binding.mainContent.background as AnimationDrawable).start()
            }
            BGSetUp.BLACK -> {
                holder.binding.mainContent.setBackgroundResource(R.color.colorPrimaryBlack)
            }
            BGSetUp.RANDOM -> {
                // Each bind starts a new endless animator, kept on the holder to be cancelled.
                holder.backgroundAnimator = changeBackground(holder.binding.mainContent)
            }
        }


        holder.binding.gifView.setOnClickListener {
            setGif(position)
        }

        holder.binding.albumArt.setOnClickListener {
            setGif(position)
        }

        // Picked media takes the place of the static GIF: gifView shows it and albumArt leaves the
        // layout, otherwise the reverse.
        if(reels[position].media != null ) {
            holder.binding.gifView.setMedia(reels[position].media)
            holder.binding.gifView.visibility = View.VISIBLE
            holder.binding.albumArt.visibility = View.GONE
        } else {
            holder.binding.albumArt.visibility = View.VISIBLE
            holder.binding.gifView.visibility = View.GONE
        }
    }

    /**
     * Builds a waterfall-grid picker with the automatic theme and no checkered background, shown
     * under the tag giphy_dialog.
     */
    private fun setGif(position: Int) {
        fragmentManager?.let { manager ->
            val settings = GPHSettings(GridType.waterfall, GPHTheme.Automatic)
            settings.showCheckeredBackground = false
            val dialog = GiphyDialogFragment.newInstance(settings)

            dialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionListener {
                override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {
                    // Changes the stored Reel in place, then rebinds only this row so
                    // onBindViewHolder switches to gifView.
                    reels[position].media = media
                    notifyItemChanged(position)
                }

                override fun didSearchTerm(term: String) {
                }

                override fun onDismissed(selectedContentType: GPHContentType) {
                }
            }
            dialog.show(manager, "giphy_dialog")
        }
    }

    /**
     * Cycles the hue from 0 to 360 degrees every 2000 ms at full saturation and value; at
     * animatedFraction 0.5 the hue is 180, which is cyan.
     */
    private fun changeBackground(mainContentView: View): ValueAnimator {
        val hueAnimator = ValueAnimator.ofFloat(0f, 1f)
        hueAnimator.duration = 2000
        val hsv = floatArrayOf(0f, 1f, 1f)
        hueAnimator.addUpdateListener {
            hsv[0] = 360 * it.animatedFraction
            mainContentView.setBackgroundColor(Color.HSVToColor(hsv))
        }
        // Repeats until the holder's next bind cancels it.
        hueAnimator.repeatCount = ValueAnimator.INFINITE
        hueAnimator.start()
        return hueAnimator
    }

    /**
     * Runs one 300 ms fade between two fixed colours, moving hue, saturation and value separately.
     */
    fun changeBgNew(mainContentView: View) {
        val startHSV = FloatArray(3)
        val endHSV = FloatArray(3)
        Color.colorToHSV(Color.parseColor("#7289ee"), startHSV)
        Color.colorToHSV(Color.parseColor("#2dbf7b"), endHSV)
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 300
        val hsv = FloatArray(3) // transition color
        anim.addUpdateListener { animation -> // Transition along each axis of HSV (hue, saturation, value)
            hsv[0] = startHSV[0] + (endHSV[0] - startHSV[0]) * animation.animatedFraction
            hsv[1] = startHSV[1] + (endHSV[1] - startHSV[1]) * animation.animatedFraction
            hsv[2] = startHSV[2] + (endHSV[2] - startHSV[2]) * animation.animatedFraction
            mainContentView.setBackgroundColor(Color.HSVToColor(hsv))
        }
        anim.start()
    }

    override fun getItemCount() = reels.size


    /**
     * Holds the generated binding and the animator started for a RANDOM background, so the next
     * bind can cancel it.
     */
    class ViewHolder(var binding: ItemReelBinding) : RecyclerView.ViewHolder(binding.root) {
        var backgroundAnimator: ValueAnimator? = null

        fun bind(reel: Reel) {
            // Applies the new reel to the layout now rather than on the next frame, before
            // onBindViewHolder changes views by hand.
            binding.reel = reel
            binding.executePendingBindings()
        }
    }
}
