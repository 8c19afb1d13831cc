/*
 * Room row keyed by id. Defaults let a row be built from an id alone. lastWatch stays 0 until
 * watched, and favorite is stored as 0 or 1.
 */
package com.torrolia.sofiavideoshd.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Video(
   @PrimaryKey
   @ColumnInfo(name = "id")
   val id: String,

   @ColumnInfo(name = "title")
   var title:String="",

   @ColumnInfo(name = "views")
   var views:Int=0,

   @ColumnInfo(name = "channel")
   var channel:Int=0,

   @ColumnInfo(name = "last_watch")
   var lastWatch:Long=0,

   @ColumnInfo(name = "favorite")
   var favorite:Boolean =false,

   @ColumnInfo(name = "channel_logo")
   var channel_logo:String="https://yt3.ggpht.com/ytc/AKedOLTOWRIlt23ltJYqU1Qf24gwWgbJ_RQ8e884BfW-Gw=s240-c-k-c0x00ffffff-no-rj"

)
