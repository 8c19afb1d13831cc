// Stand-in for the AppLovin MAX interstitial ad: every load answers no fill, so it is never ready
// and shows nothing.
package com.applovin.mediation.ads

import android.app.Activity

import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.NoFill

class MaxInterstitialAd(private val adUnitId: String, activity: Activity) {
    private var listener: MaxAdListener? = null
    val isReady = false

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() = NoFill.answer { listener?.onAdLoadFailed(adUnitId, NoFill) }

    fun showAd() {}

    fun destroy() {}
}
