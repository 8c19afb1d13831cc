// Stand-in for the AppLovin MAX ad SDK's ad, error and listener types: no ad server is reached,
// so every load ends in NoFill.
package com.applovin.mediation

import android.os.Handler
import android.os.Looper

interface MaxAd

interface MaxError {
    val message: String
}

/** The answer to every load: there is no ad server to fill it. */
object NoFill : MaxError {
    override val message = "No fill"

    /** Answers later on the main thread, as an ad network's reply would come. */
    fun answer(callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post(callback)
    }
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd?)
    fun onAdDisplayed(ad: MaxAd?)
    fun onAdHidden(ad: MaxAd?)
    fun onAdClicked(ad: MaxAd?)
    fun onAdLoadFailed(adUnitId: String?, error: MaxError?)
    fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?)
}
