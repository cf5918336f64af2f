/*
 * Shows saved equaliser rows as preset buttons and passes taps to a ClickListener, which makes
 * every state change. Each bind sets the label and gives the selected row the accent tint. It
 * shows save only on the selected Custom row and decides whether a long press may ask for
 * deletion. The item count follows the given list, so the list must be rebound after it changes.
 */
package com.zallalor.timberx.ui.fragments.equalizer

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.zallalor.timberx.R
import com.zallalor.timberx.db.eq.EqualiserEntity

class ResetAdapter(
    private val list: List<EqualiserEntity>,
    private val listener: ClickListener
) : RecyclerView.Adapter<ResetAdapter.ViewHolder>() {


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var preset = view.findViewById<View>(R.id.presetName) as MaterialButton
        var save = view.findViewById<View>(R.id.save) as MaterialButton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.preset_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.preset.text = list[position].name

        // Save appears only when the name is Custom and selected is true. Every other row uses
        // GONE, so the button takes no space.
        if (list[position].name == "Custom" && list[position].selected == true) {
            holder.save.visibility = View.VISIBLE
        } else {
            holder.save.visibility = View.GONE
        }

        if (list[position].selected == true) {
            ViewCompat.setBackgroundTintList(holder.preset, ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.preset.context,
                    R.color.colorAccent
                )
            ))
        } else {
            ViewCompat.setBackgroundTintList(holder.preset, ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.preset.context,
                    android.R.color.transparent
                )
            ))
        }


        // The handlers use the position captured at this bind, so the listener gets the index the
        // row had when it was last bound.
        holder.preset.setOnClickListener {
            listener.onItemClick(position, it)
        }

        holder.save.setOnClickListener {
            listener.onSaveClick(position, it)
        }

        holder.preset.setOnLongClickListener {

            // The code refuses deletion with a toast for Custom rows, rows whose selected is
            // anything but false, and rows whose usePreset is zero or more. Only the remaining
            // rows reach onItemLongClick.
            if (list[position].name == "Custom" || list[position].selected != false || list[position].usePreset >= 0) {
                Toast.makeText(holder.preset.context, "Unable to delete", Toast.LENGTH_SHORT).show()
            } else {
                listener.onItemLongClick(position, it)
            }
            // Returning true consumes the long press, so the normal click does not also fire.
            true
        }


    }

    override fun getItemCount(): Int = list.size

    interface ClickListener {
        fun onItemClick(position: Int, v: View?)
        fun onItemLongClick(position: Int, v: View?)
        fun onSaveClick(position: Int, v: View?)
    }
}
