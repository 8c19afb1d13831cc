// Stand-in for the AppLovin MAX ad placer: with no ad server no ad row is ever placed, so the
// wrapper shows the wrapped adapter's rows as they are and passes its changes on.
package com.applovin.mediation.nativeAds.adPlacer

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/** Where ads would go; with no ad to place, the positions are not kept. */
class MaxAdPlacerSettings(val adUnitId: String) {
    fun addFixedPosition(position: Int) {}

    fun setRepeatingInterval(interval: Int) {}
}

@Suppress("UNCHECKED_CAST")
class MaxRecyclerAdapter(settings: MaxAdPlacerSettings, adapter: RecyclerView.Adapter<*>, activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val wrapped = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)
            override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)
            override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
        })
    }

    override fun getItemCount() = wrapped.itemCount
    override fun getItemViewType(position: Int) = wrapped.getItemViewType(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = wrapped.onCreateViewHolder(parent, viewType)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = wrapped.onBindViewHolder(holder, position)

    /** There is no ad server: no ad is loaded and no row is added. */
    fun loadAds() {}
}
