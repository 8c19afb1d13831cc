/*
 * Hosts the app's main screen. onCreate inflates the layout and wires the toolbar search icon and
 * the bottom navigation to the navigation host. It then builds an exit dialog that carries a
 * native ad. Search intents reaching the running activity are forwarded to the search fragment if
 * it is the current destination. A main-thread handler backs an optional timer that finishes the
 * activity after a number of minutes, and onDestroy clears it.
 */
package com.torrolia.sofiavideoshd

import android.app.Dialog
import android.app.SearchManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrolia.sofiavideoshd.databinding.ActivityHomeBinding
import com.torrolia.sofiavideoshd.databinding.AdDialogBinding
import com.torrolia.sofiavideoshd.fragment.SearchFragment
import com.torrolia.sofiavideoshd.repo.DataRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Filled in by Hilt through the generated base class during super.onCreate, so it is usable
     * only after that call.
     */
    @Inject
    lateinit var myRepository: DataRepository

    var isInFullScreen = false
    private lateinit var binding: ActivityHomeBinding
    private lateinit var layout : AdDialogBinding
    /**
     * Exit dialog built in initAd; being lateinit, reading it before onCreate has run throws.
     */
    lateinit var dialog: Dialog

    val TAG = "123321"

    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The completion callback of initializeSdk is empty, so onCreate and the ad load in initAd
        // go ahead without waiting for initialization.
        AppLovinSdk.getInstance(this).mediationProvider = AppLovinMediationProvider.MAX
        AppLovinSdk.getInstance(this).initializeSdk {  }
        AppLovinSdk.getInstance(this).settings.testDeviceAdvertisingIds = arrayListOf("YOUR_TEST_DEVICE_ADVERTISING_ID")

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.


        setSupportActionBar(binding.toolbar)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        binding.searchIcon.setOnClickListener {
            Log.i(TAG, "onCreate: clcik")
            findNavController(R.id.nav_host_fragment).navigate(R.id.searchFragment)
        }
        val navController = findNavController(R.id.nav_host_fragment)
        navView.setupWithNavController(navController)
        // navigateUp in onSupportNavigateUp treats these four destinations as top level.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_home, R.id.navigation_recent,R.id.navigation_dashboard,R.id.navigation_trending
            )
        )

        initAd()

    }

    private fun initAd() {

        // The dialog's content is this binding's root, so the ad container and the yes/no buttons
        // looked up below all live inside this one dialog.
        layout = AdDialogBinding.inflate(layoutInflater)
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout.root)
        dialog.setCanceledOnTouchOutside(true)

        //initializing ads
        val nativeAdLayout = layout.nativeAdLayout
        // Holds the ad currently shown; the listener closure updates it so that each new load can
        // destroy the previous ad before replacing it.
        var nativeAd:MaxAd ?=null
        val nativeAdLoader = MaxNativeAdLoader(getString(R.string.native_ad) , this)



        nativeAdLoader.setNativeAdListener(object :MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // The previous ad is destroyed first and the container emptied below, so only the
                // latest ad is kept and displayed.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = ad;
                Log.i(TAG, "onNativeAdLoaded: ad loaded")
                // Add ad view to view.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView);
            }

            // A failed load is only logged; the container keeps whatever it held before, which is
            // nothing if no ad ever loaded.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.i(TAG, "onNativeAdLoadFailed: ${error.message}")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
            }

        })

        nativeAdLoader.loadAd()

        val yesBtn = dialog.findViewById<Button>(R.id.yes)
        val noBtn = dialog.findViewById<Button>(R.id.no)
        // Yes closes the activity; No only dismisses the dialog and leaves the screen as it was.
        yesBtn.setOnClickListener {
            finish()
        }
        noBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    }

    override fun onSupportNavigateUp(): Boolean {
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.nav_default_enter_anim).setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
    }

    /**
     * A search intent arriving while this activity runs is passed to the search screen when the
     * navigation host shows it. A null query is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        if(intent?.action == Intent.ACTION_SEARCH){
            val query = intent?.getStringExtra(SearchManager.QUERY)
            query?.let {
                // The nav host's primary navigation fragment is the current destination; the safe
                // cast yields null on other screens, and the query is then dropped.
                val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    ?.childFragmentManager?.primaryNavigationFragment as? SearchFragment
                fragment?.update(query)
            }

        }
        super.onNewIntent(intent)
    }

    private val handler = Handler(Looper.getMainLooper())


    private fun noSKUMessage() {
    }

    /**
     * Time is in minutes: 5 gives 5 × 1000 × 60 = 300000 ms, computed as Long so large values do
     * not overflow Int. Zero cancels every pending callback on the handler and clears the shared
     * flag.
     */
    fun startTimer(time:Int){
        if(time == 0){
            isTimerOn =false
            handler.removeCallbacksAndMessages(null)
        }
        else{
            isTimerOn =true
            handler.postDelayed({
                finish()
            },time.toLong() * 1000 * 60)
        }
    }


    override fun onDestroy() {
        // Dropping pending callbacks keeps a scheduled timer finish from running after this
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle("Premium feature Unlocked")
            .setMessage("Restart app to enjoy premium feature")
            .setPositiveButton("Restart",DialogInterface.OnClickListener{dialogInterface, _ ->
                startActivity(Intent(this,SplashActivity::class.java))
            }).show()
    }

    fun hideBottomNav(){
        binding.navView.visibility = View.GONE
    }
    fun showBottomNav(){
        binding.navView.visibility = View.VISIBLE
    }

    companion object{
        /**
         * Static flag shared by every HomeActivity instance and readable from other classes;
         * startTimer sets it true when it schedules a finish and false when called with zero.
         */
        var isTimerOn = false
    }


}
