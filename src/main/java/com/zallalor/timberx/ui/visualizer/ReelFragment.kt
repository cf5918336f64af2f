/*
 * Full-screen fragment that shows a vertical, snapping list of reels and hides the system bars
 * while it is resumed. onViewCreated wires the RecyclerView to a ReelsAdapter loaded with three
 * sample reels. Hiding takes two steps on one Handler: delayedHide posts hide(), and hide() posts,
 * after UI_ANIMATION_DELAY, the runnable that sets the immersive flags and hides the action bar.
 * onPause cancels pending steps and restores the bars, and visible records which direction ran
 * last.
 */
package com.zallalor.timberx.ui.visualizer

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.zallalor.timberx.R

class ReelFragment : Fragment() {
    /**
     * Uses the looper of the thread that creates the fragment; every hide and show step is posted
     * here so removeCallbacks can cancel it.
     */
    private val mHideHandler = Handler()
    /**
     * Second hide step: sets immersive full-screen flags on the decor view and hides the support
     * action bar, and does neither when no activity is attached.
     */
    @SuppressLint("InlinedApi")
    private val mHidePart2Runnable = Runnable { // Delayed removal of status and navigation bar

        activity?.window?.decorView?.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        val actionBar = (activity as? AppCompatActivity)?.supportActionBar

        actionBar?.hide()
    }
    private val mShowPart2Runnable = Runnable {
      }
      /**
       * First hide step, posted by delayedHide; it only schedules the second.
       */
      private val mHideRunnable = Runnable { hide() }


    /**
     * True after onViewCreated or show(), false after hide(); toggle() reads it.
     */
    private var visible: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var mainContentView: FrameLayout? = null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        visible = true
        recyclerView = view.findViewById(com.bestlaysoft.boatmusic.R.id.recyclerView)
        mainContentView = view.findViewById(R.id.mainContent)
        setRecyclerView()

        }

    /**
     * Snaps scrolling so one reel settles in view, then sets a vertical layout and an adapter
     * given the fragment manager it needs to open the picker.
     */
    private fun setRecyclerView() {
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(recyclerView)

        recyclerView?.let {
            // Throws IllegalStateException when the fragment has no activity.
            it.layoutManager = LinearLayoutManager(activity ?: throw IllegalStateException("Fragment not attached"), LinearLayoutManager.VERTICAL, false)
            it.adapter = ReelsAdapter(fragmentManager)

            // Three sample reels on the same raw GIF, one per BGSetUp value.
            val data = mutableListOf<Reel>().apply {
                add(Reel(R.raw.duck))
                add(Reel(R.raw.duck,background = BGSetUp.BLACK))
                add(Reel(R.raw.duck,background = BGSetUp.RANDOM))
            }
            (it.adapter as ReelsAdapter).updateData(data)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // The bars hide about 400 ms after resume: 100 ms until hide() runs, then 300 ms until the
        // flags are set.
        delayedHide(100)

    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        activity?.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
        // Drops a pending first hide step; show() removes the second, so neither fires after pause.
        mHideHandler.removeCallbacks(mHideRunnable)
        show()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun toggle() {
        if (visible) {
            hide()
        } else {
            show()
        }
    }

    private fun hide() {
        visible = false
        mHideHandler.removeCallbacks(mShowPart2Runnable)
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    private fun show() {
        visible = true
        mHideHandler.removeCallbacks(mHidePart2Runnable)
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY.toLong())

        val actionBar: ActionBar? = (activity as? AppCompatActivity)?.supportActionBar

        actionBar?.show()

    }

    /**
     * Any pending hide is dropped first, so repeated calls push the hide later instead of queueing
     * several.
     */
    private fun delayedHide(delayMillis: Int) {
        mHideHandler.removeCallbacks(mHideRunnable)
        mHideHandler.postDelayed(mHideRunnable, delayMillis.toLong())
    }

    companion object {
        /**
         * Whether or not the system UI should be auto-hidden after
         * [AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private const val AUTO_HIDE = true

        /**
         * The number of milliseconds to wait after
         * user interaction before hiding the system UI.
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Delay before the system bars are hidden or shown.
         */
        private const val UI_ANIMATION_DELAY = 300
    }
    /**
     * Each touch restarts the 3000 ms countdown; returning false leaves the event to the view's
     * own handling.
     */
    private val delayHideTouchListener = View.OnTouchListener { _, _ ->
        delayedHide(AUTO_HIDE_DELAY_MILLIS)
        false
    }
}
