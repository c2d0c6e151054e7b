/*
 * A row that nests a horizontal RecyclerView inside an outer Groupie list and fills it with the
 * given groups. createViewHolder sets up the inner list once for each new view holder: layout
 * manager, adapter with stable ids, and the optional shared pool and decoration. bind runs on
 * every bind; it only recolours the background and pushes the items to the adapter already
 * installed. So bind depends on createViewHolder having set a GroupAdapter, and if the layout has
 * no R.id.recyclerView, both steps do nothing.
 */
package com.welvera.ecat.item

import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvera.ecat.R
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class RecyclerItem(id: Long,
                   private val lifecycleOwner: LifecycleOwner,
                   val items: List<Group>,
                   @ColorRes private val backgroundColorRes: Int,
                   private val itemDecoration: RecyclerView.ItemDecoration? = null,
                   private val recycledViewPool: RecyclerView.RecycledViewPool? = null) : Item(id){

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val recyclerView: RecyclerView? = viewHolder.itemView.findViewById(R.id.recyclerView)
        // GroupAdapter.update diffs the new groups against the adapter's current ones, so a reused
        // holder ends up showing this item's groups.
        recyclerView?.run {
            setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
            (adapter as? GroupAdapter<*>)?.update(items)
        }
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder {
        val recyclerView: RecyclerView? = itemView.findViewById(R.id.recyclerView)
        recyclerView?.run {
            // Recycling children on detach returns the inner views to the pool when the row leaves
            // the screen, which lets rows that share one recycledViewPool reuse them.
            val layoutManager = LinearLayoutManager(itemView.context,
                    LinearLayoutManager.HORIZONTAL, false).apply { setRecycleChildrenOnDetach(true) }
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            // Stable ids let the inner adapter match child items by id across updates; the adapter
            // is given this item's lifecycleOwner.
            adapter = EcatGroupAdapter<com.xwray.groupie.GroupieViewHolder>(lifecycleOwner).apply { setHasStableIds(true) }
            // Qualified so the item's pool is used, not the RecyclerView's own getter
            this@RecyclerItem.recycledViewPool?.run {
                setRecycledViewPool(this)
            }
            // Runs only when a view holder is created, so each new inner list gets the decoration
            // once and rebinding does not add it again.
            itemDecoration?.run {
                addItemDecoration(this)
            }
        }
        return super.createViewHolder(itemView)
    }

    override fun getLayout(): Int {
        return R.layout.item_recycler
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }
}
