/*
 * Renders a list of menu entries, each an icon and a title, and turns a tap into an app-level
 * action. Entries come in through the constructor and are only read, never changed, here. The
 * action is chosen by the row's adapter position, not by the Menu object. Positions 0 to 4 map to
 * share, rate, more, feedback and about, so the caller must supply the entries in that order, and
 * any further rows do nothing when tapped. Every external action is launched through
 * safeDkStartActivity.
 */
package com.torrolia.sofiavideoshd.adapter

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrolia.sofiavideoshd.R
import com.torrolia.sofiavideoshd.databinding.MenuLayoutBinding
import com.torrolia.sofiavideoshd.entity.Menu
import com.safedk.android.utils.Logger
import java.util.ArrayList

/**
 * getItemCount reads this list directly, so its size sets the number of rows.
 */
class MenuAdapter(private val items: ArrayList<Menu>) :
    RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.menu_layout, parent, false)

        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val menu = items[position]

        val binding: MenuLayoutBinding = MenuLayoutBinding.bind(holder.itemView)


        // menu.logo is a drawable resource id, resolved against the row's context.
        binding.menuLogo.setImageDrawable(
            ContextCompat.getDrawable(
                holder.itemView.context,
                menu.logo
            )
        )
        binding.textView3.text = menu.title

        val context = holder.itemView.context


        binding.menuMain.setOnClickListener{

                // position is the value captured when this row was bound, and it selects the
                // action regardless of what the Menu entry holds.
                when (position) {


                    // Share
                    0 -> {

                        // Any failure while building or launching the share chooser is caught and
                        // ignored, so a tap that cannot share does nothing visible.
                        try {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                "My application name"
                            )
                            // trimIndent drops the leading and trailing blank lines and the common
                            // indentation, leaving the recommendation line and the store link.
                            val shareMessage =
                                "\n                        \nLet me recommend you this application\n\n https://play.google.com/store/apps/details?id=com.example.videos\n                       \n                        ".trimIndent()
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                            safeDkStartActivity(
                                context,
                                Intent.createChooser(
                                    shareIntent,
                                    "choose one"
                                )
                            )
                        } catch (e: Exception) {

                        }

                    }

                    // Rate app
                    1 -> {
                        // When no app handles the market scheme, startActivity throws
                        // ActivityNotFoundException, and the catch opens the same listing as a web
                        // page instead.
                        try {
                            // Built from the running app's package name, so the link points at
                            // whichever package is installed.
                            val url =  "market://details?id=${context.packageName}"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            safeDkStartActivity(context, intent)
                        } catch (anfe: ActivityNotFoundException) {
                            val urldetails =  "https://play.google.com/store/apps/details?id=${context.packageName}"
                            val intent = Intent(Intent.ACTION_VIEW,Uri.parse(urldetails))
                            safeDkStartActivity(context, intent)
                        }

                    }

                    // More
                    2 -> {
                        safeDkStartActivity(context, Intent(Intent.ACTION_VIEW,  Uri.parse("https://examplestudio.example/more-videos.html") ));
                    }

                    // Feedback
                    3 -> {
                        // ACTION_SENDTO with a mailto URI limits the possible targets to apps that
                        // handle email.
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@examplestudio.example", null))
                        // The subject comes from the app_name string resource.
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                        intent.putExtra(Intent.EXTRA_TEXT, "Send your feedback")
                        safeDkStartActivity(context, Intent.createChooser(intent, "Send email..."))
                    }

                    // About
                    4 -> {

                        // The dialog cannot be cancelled, so it closes only through its Ok button,
                        // which dismisses it.
                        val myDialog: AlertDialog.Builder = AlertDialog.Builder(context)
                        myDialog.setMessage(
                            it.toString()
                        ).setCancelable(false).setPositiveButton("Ok") { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }

                        val alertDialog: AlertDialog = myDialog.create()


                        // The title and message are set on the created dialog before it is shown.
                        alertDialog.setTitle("About")
                        alertDialog.setMessage("Developed by ExampleStudio")
                        alertDialog.show()
                    }


                    else -> {
                    }
                }



            }
        
    }

    override fun getItemCount() = items.size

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
