/*
 * Base for list adapters: a subclass sets layoutResId and implements bindItem, and this class
 * attaches the click handling. A tap is dropped when ClickThrottle reports a rapid click.
 * Otherwise onItemClick gets the position, the item and the whole current list.
 */
package com.elmerio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralviria.foldergallery.util.ClickThrottle

abstract class ClickableListAdapter<R, VH : RecyclerView.ViewHolder>(
    protected var data: List<R>,
    private val onItemClick: (Int, R, List<R>) -> Unit
) : RecyclerView.Adapter<VH>() {

    protected open var layoutResId: Int = 0

    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    protected fun getListener(): (Int, R, List<R>) -> Unit = onItemClick

    /**
     * The list is only swapped here. Nothing is notified, so the caller must refresh the views.
     */
    fun updateData(dataList: List<R>) {
        data = dataList
    }

    abstract fun bindItem(holder: VH, position: Int)

    fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        // layoutResId defaults to 0, so a subclass must override it before rows are inflated.
        return LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindItem(holder, position)
        holder.itemView.setOnClickListener {
            if (ClickThrottle.isRapidClick()) return@setOnClickListener
            // The position is the one captured at bind time. The item is read from whichever list
            // data holds when the tap happens.
            onItemClick(position, data[position], data)
        }
    }

    override fun getItemCount(): Int = data.size
}
