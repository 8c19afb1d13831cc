/*
 * Lists videos as rows with a thumbnail, a title and an overflow menu; the menu adds a video to
 * the favorites instead of removing it. updateDataSet swaps the contents of items and redraws
 * everything, and onBindViewHolder wires each reused row to the Video at its position. A row tap
 * forwards the Video to itemClickListener, which must be set before any tap. The menu either marks
 * the video favorite through viewModel or shares its watch link through the system chooser, and
 * rows are never removed here.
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
import com.torrolia.sofiavideoshd.databinding.LayoutBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.extensions.setAll
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import com.safedk.android.utils.Logger
import java.text.DecimalFormat
import kotlin.math.pow

class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {


   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)



    /**
     * Backing list for getItemCount and binding; change its contents through updateDataSet so the
     * adapter is notified.
     */
    var items: MutableList<Video> = mutableListOf()
    var viewModel: MainViewModel? = null

      /**
       * Must be set before rows can be tapped: the click handler dereferences it with !!, so a tap
       * while it is null throws NullPointerException.
       */
      var itemClickListener: MyInterface<Video>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val video = items[position]

        // Rebinds the layout views on each bind; the click listeners below overwrite those left by
        // the row's previous Video.
        val binding: LayoutBinding = LayoutBinding.bind(holder.itemView)


        // The thumbnail URL is built from video.id alone, and Glide loads it into this row's
        // imageView.
        Glide.with(holder.itemView.context)
            .load("https://img.youtube.com/vi/${video.id}/mqdefault.jpg")
            .into(binding.imageView)
        Log.i("123321", "onBindViewHolder: " +"https://img.youtube.com/vi/${video.id}/mqdefault.jpg")
        binding.textView.text = video.title

        binding.linearLayout.setOnClickListener {

            Log.i("123321", "onBindViewHolder: clcicked")

            itemClickListener!!.ItemClick(video)

        }

        binding.contextMenuButton.setOnClickListener {

            PopupMenu(holder.itemView.context, binding.contextMenuButton).apply {

                menuInflater.inflate(R.menu.navigation, menu)

                setOnMenuItemClickListener { item ->

                    if (item != null && item.itemId == R.id.favorite) {
                        // Passes the flag to viewModel when one is attached, then sets it on the
                        // in-memory Video. Unlike in the favorites list, the row stays in place.
                        viewModel?.updateFavorite(true, video.id)
                        video.favorite = true
                        Toast.makeText(holder.itemView.context, "Video added to Favorite", Toast.LENGTH_SHORT)
                            .show()

                    } else {
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_SUBJECT, "subject")
                            putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=${video.id}")
                            type = "text/plain"


                        }
                        // The chooser asks for a share target on every share instead of using a
                        // default app.
                        val shareIntent = Intent.createChooser(sendIntent, "Share")

                        safeDkStartActivity(holder.itemView.context, shareIntent)

                    }
                    return@setOnMenuItemClickListener true
                }
                show()
            }
        }
    }



    /**
     * Turns a count into a short label. For 2500000, log10 is 6.39, so value is 6 and base is 2,
     * which gives 2.5M. Values under 1000, zero and negatives take the grouped-integer branch
     * instead.
     */
    private fun prettyCount(number: Int): String {
        val suffix: CharArray = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
        val value = Math.floor(Math.log10(number.toDouble())).toInt()
        val base = value / 3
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
        // Tells RecyclerView that the whole data set changed, so every visible row is bound again.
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
