/*
 * Holds a menu entry as an integer logo and a title.
 */
package com.torrolia.sofiavideoshd.entity

data class Menu (val logo :Int, val title :String)
