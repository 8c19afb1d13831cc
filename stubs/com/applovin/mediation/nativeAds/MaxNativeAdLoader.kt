// Stand-in for the AppLovin MAX native ads: every load answers no fill, so no ad view is made.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.NoFill

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    fun loadAd() = NoFill.answer { listener?.onNativeAdLoadFailed(adUnitId, NoFill) }

    fun destroy(ad: MaxAd?) {}

    fun destroy() {}
}

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdView(context: Context) : FrameLayout(context)
