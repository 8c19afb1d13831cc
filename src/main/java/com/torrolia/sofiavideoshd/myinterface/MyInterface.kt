/*
 * Callback contract: handle a picked video and start a timer.
 */
package com.torrolia.sofiavideoshd.myinterface

import com.torrolia.sofiavideoshd.entity.Video

interface MyInterface<T> {
    fun ItemClick(video : Video)
    fun startTimer(time: Int)
}
