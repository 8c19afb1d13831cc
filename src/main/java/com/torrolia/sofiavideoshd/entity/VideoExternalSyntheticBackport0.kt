/*
 * Empty internal class whose private constructor blocks outside instantiation.
 */
package com.torrolia.sofiavideoshd.entity

internal class VideoExternalSyntheticBackport0 private constructor()
