// Stand-in for the AppLovin MAX ad SDK, which is not served here: it holds the settings that the
// app makes and reports initialisation done at once. No ad server is reached.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    var mediationProvider: String? = null
    val settings = AppLovinSdkSettings()

    fun initializeSdk(listener: SdkInitializationListener) = listener.onSdkInitialized()

    fun interface SdkInitializationListener {
        fun onSdkInitialized()
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

class AppLovinSdkSettings {
    var testDeviceAdvertisingIds: List<String> = emptyList()
}

object AppLovinMediationProvider {
    const val MAX = "max"
}
