/*
 * Hilt application class that installs MultiDex when its base context attaches, then applies the
 * night mode stored under "mode" in private preferences, defaulting to night mode off.
 */
package com.torrolia.sofiavideoshd

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex

import androidx.appcompat.app.AppCompatDelegate

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApp : Hilt_MyApp(){

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(
            getSharedPreferences("mode" ,MODE_PRIVATE).getInt("mode" ,AppCompatDelegate.MODE_NIGHT_NO)
        )
    }
}
