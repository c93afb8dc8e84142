/*
 * Builds each row in code, a radio button with its description below it, and keeps the single
 * checked row in selectedIndex. A tap on either the radio or the row moves the check. Both
 * affected rows are rebound, and the listener is told the new item and its position.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Shows [items] as a single-choice list; [selectedIndex] is the checked row, -1 for none. */
class RadioAdapter<T : RadioItem> : RecyclerView.Adapter<RadioAdapter.Holder>() {
    @JvmField
    var items: List<T> = emptyList()

    @JvmField
    var selectedIndex: Int = -1

    @JvmField
    var radioListener: RadioListener<T>? = null

    class Holder(val row: LinearLayout, val radio: RadioButton, val desc: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val radio = RadioButton(parent.context)
        val desc = TextView(parent.context)
        row.addView(radio)
        row.addView(desc)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row, radio, desc)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.radio.text = item.name
        holder.radio.isChecked = position == selectedIndex
        holder.desc.text = item.desc
        val select = {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && pos != selectedIndex) {
                val previous = selectedIndex
                selectedIndex = pos
                // With nothing checked before (-1), only the new row is redrawn. Moving the check
                // from row 2 to row 5 rebinds rows 2 and 5.
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(pos)
                radioListener?.onRadioSelected(items[pos], pos)
            }
        }
        holder.radio.setOnClickListener { select() }
        holder.row.setOnClickListener { select() }
    }

    override fun getItemCount(): Int = items.size
}
