/*
 * Binds Video items into recent_layout rows, loading a thumbnail from each video id and showing
 * its title. Tapping the row body hands the item to itemClickListener. The context button opens a
 * popup that either marks the video favorite or shares a watch link.
 */
package com.torrolia.sofiavideoshd.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torrolia.sofiavideoshd.HomeActivity
import com.torrolia.sofiavideoshd.R
import com.torrolia.sofiavideoshd.databinding.RecentLayoutBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.viewModel.MainViewModel

import java.text.DecimalFormat

/**
 * viewModel may be null, in which case choosing favorite changes only the in-memory item.
 */
class RecentAdapter(private val items: ArrayList<Video>, val activity: HomeActivity, var viewModel: MainViewModel? = null) :
    RecyclerView.Adapter<RecentAdapter.ViewHolder>() {

    /**
     * While null, row taps do nothing.
     */
    var itemClickListener: MyInterface<Video>? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recent_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        // The binding is rebuilt from the holder's view on every bind rather than kept in the
        // holder.
        val binding = RecentLayoutBinding.bind(holder.itemView)
        binding.contextMenuButton.setOnClickListener {
            val popupMenu = PopupMenu(holder.itemView.context, binding.contextMenuButton)
            popupMenu.inflate(R.menu.navigation)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                if (menuItem?.itemId == R.id.favorite) {
                    // Stores the flag first, then sets it on the bound object so it matches the
                    // stored row.
                    viewModel?.updateFavorite(true, data.id)
                    data.favorite = true
                    Toast.makeText(holder.itemView.context, "Video added to Favorite", Toast.LENGTH_SHORT).show()
                } else {
                    // Any menu item other than favorite falls through to sharing.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, "subject")
                    intent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=${data.id}" )
                    holder.itemView.context.startActivity(Intent.createChooser(intent, "Share"))
                }
                // Returning true reports the click as handled.
                true
            }
            popupMenu.show()
        }
        Glide.with(holder.itemView.context).load("https://img.youtube.com/vi/${data.id}/mqdefault.jpg").into(binding.imageView)
        binding.textView.text = data.title
        binding.linearLayout.setOnClickListener { itemClickListener?.ItemClick(data) }

    }

    //Prettify count
    private fun prettyCount(number: Int): String {
        val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
        val numValue = number.toLong()
        // For 1500, log10 gives 3.17, so value is 3 and base is 1, giving "1.5k"; for 999 value is
        // 2, giving "999".
        val value = Math.floor(Math.log10(numValue.toDouble())).toInt()
        val base = value / 3
        // Checking base against suffix.size keeps the index in range; for 0, log10 gives negative
        // infinity, which becomes Int.MIN_VALUE and takes the plain branch.
        return if (value >= 3 && base < suffix.size) {
            DecimalFormat("#0.0").format(numValue / Math.pow(10.0, (base * 3).toDouble())) + suffix[base]
        } else {
            DecimalFormat("#,##0").format(numValue)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
