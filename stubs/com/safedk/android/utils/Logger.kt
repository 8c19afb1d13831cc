// Stand-in for SafeDK's logger, which is not served here: it writes to Android's log.
package com.safedk.android.utils

import android.util.Log

object Logger {
    @JvmStatic
    fun d(message: String) {
        Log.d("SafeDK", message)
    }
}
