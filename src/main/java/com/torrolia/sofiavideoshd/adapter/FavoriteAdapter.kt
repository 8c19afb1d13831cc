/*
 * Shows the favorited videos as rows, each with a thumbnail, a title and an overflow menu. The
 * rows come from the mutable items list. updateDataSet replaces that list wholesale, and the
 * remove action shrinks it one row at a time; both paths then tell RecyclerView what changed. A
 * row tap goes to itemClickListener, while the menu either clears the favorite flag through
 * viewModel and drops the row, or hands a watch link to the system share chooser.
 */
package com.torrolia.sofiavideoshd.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torrolia.sofiavideoshd.R
import com.torrolia.sofiavideoshd.databinding.ChannelVideoBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.extensions.setAll
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import com.safedk.android.utils.Logger
import java.text.DecimalFormat
import kotlin.math.pow

class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Backing list read by getItemCount and onBindViewHolder. It is changed in place by removal
     * and by updateDataSet, so every change must be followed by a notify call or the view and the
     * list fall out of step.
     */
    var items: MutableList<Video> = mutableListOf()
    /**
     * Optional; when it is null, removing a favorite still updates the in-memory row and the list,
     * but nothing is passed on for storage.
     */
    var viewModel: MainViewModel? = null

    /**
     * Receives the Video of a tapped row; taps are ignored while this is null.
     */
    var itemClickListener: MyInterface<Video>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.channel_video, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val video = items[position]

        Log.i("123321", "onBindViewHolder: " + video.channel)

        // Binds the views of the reused row each time, so the listeners set below replace those
        // left by the row's previous Video.
        val binding: ChannelVideoBinding = ChannelVideoBinding.bind(holder.itemView)

        binding.contextMenuButton.setOnClickListener {

            PopupMenu(holder.itemView.context, binding.contextMenuButton).apply {

                menuInflater.inflate(R.menu.navigation_favorite, menu)

                // Any item other than favorite, including a null item, falls through to the share
                // branch.
                setOnMenuItemClickListener { item ->

                    if (item != null && item.itemId == R.id.favorite) {
                        // Passes the cleared flag to viewModel first, then mirrors it on the
                        // in-memory Video captured when this row was bound.
                        viewModel?.updateFavorite(false, video.id)
                        video.favorite = false
                        Toast.makeText(holder.itemView.context, "remove from Favorite", Toast.LENGTH_SHORT)
                            .show()

                        // Drops the row from the list at the position it has now; the one captured
                        // at bind time goes stale once an earlier row is dropped.
                        val index = holder.bindingAdapterPosition
                        items.removeAt(index)
                        notifyItemRemoved(index)

                    } else {
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_SUBJECT, "subject")
                            putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=${video.id}")
                            type = "text/plain"


                        }
                        // The chooser makes the user pick a share target each time rather than
                        // using a remembered default.
                        val shareIntent = Intent.createChooser(sendIntent, "Share")

                        safeDkStartActivity(holder.itemView.context, shareIntent)

                    }
                    // Returning true marks the menu click as handled.
                    return@setOnMenuItemClickListener true
                }
                show()
            }
        }


        Glide.with(holder.itemView.context)
            .load("https://img.youtube.com/vi/${video.id}/mqdefault.jpg")
            .into(binding.imageView)
        binding.textView.text = video.title

        binding.linearLayout.setOnClickListener {



            itemClickListener?.ItemClick(video)

        }

    }






    /**
     * Shortens a count with powers of a thousand. For 15300, log10 gives 4.18, so value is 4 and
     * base is 1, and 15300 / 10^3 prints as 15.3k. Counts below 1000 use the grouped-integer
     * branch, and so do 0 (log10 is negative infinity, which converts to Int.MIN_VALUE) and
     * negatives (NaN converts to 0).
     */
    private fun prettyCount(number: Int): String {
        val suffix: CharArray = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
        val value = Math.floor(Math.log10(number.toDouble())).toInt()
        val base = value / 3
        // The size check keeps base inside the suffix table; for any Int, value is at most 9, so
        // base never exceeds 3.
        return if (value >= 3 && base < suffix.size) {
            DecimalFormat("#0.0").format(number / 10.0.pow((base * 3).toDouble())) + suffix[base]
        } else {
            DecimalFormat("#,##0").format(number.toLong())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateDataSet(newList: List<Video>) {
        // Replace the contents with a mutable copy of the new list
        items.setAll(newList.toMutableList())
        // Signals that every row may have changed, so all visible rows are rebound.
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun safeDkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
