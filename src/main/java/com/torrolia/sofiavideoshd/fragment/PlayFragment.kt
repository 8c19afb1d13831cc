/*
 * Shows one video's detail screen: its thumbnail and title, favorite, share, sleep-timer and
 * dark-mode controls, a native ad in a frame, and an interstitial ad on back press. onCreateView
 * binds the navigation argument's id through populateInfo, which collects the video from
 * mainViewModel and hands each emission to viewClick to rebind the controls. Clicking a list item
 * calls populateInfo again, which swaps the shown video in place. Back press shows the
 * interstitial when it is ready, and onAdHidden or onAdDisplayFailed then finishes the navigation
 * up. Both ads are destroyed in onDestroyView; the activity's bottom nav and action bar are hidden
 * in onResume and shown again in onDestroy.
 */
package com.torrolia.sofiavideoshd.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.torrolia.sofiavideoshd.HomeActivity
import com.torrolia.sofiavideoshd.R
import com.torrolia.sofiavideoshd.SplashActivity
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import com.torrolia.sofiavideoshd.databinding.DialogBinding
import com.torrolia.sofiavideoshd.databinding.FragmentPlayerBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.repo.DataRepository
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/**
 * The Hilt base class performs the field injection of myRepository, and the fragment itself
 * receives the interstitial's load and display events.
 */
@AndroidEntryPoint(Fragment::class)
class PlayFragment : Hilt_PlayFragment(), MaxAdListener {

    /**
     * Scoped to this fragment and also handed to the adapter, so both work on the same ViewModel
     * instance.
     */
    private val mainViewModel: MainViewModel by viewModels()
    lateinit var adapter: ItemAdapter
    @Inject
    lateinit var myRepository: DataRepository
    lateinit var binding: FragmentPlayerBinding
    var item: ArrayList<Video>? = null
    var count = 0
    /**
     * Whether the stored mode is night-yes; onCreateView overwrites the initial true from
     * preferences before any toggle, and handleDarkMode flips it.
     */
    var isChecked = true
    /**
     * args.id is the video shown first; later videos come only from adapter clicks.
     */
    val args: PlayFragmentArgs by navArgs()


    /**
     * Each call builds a new interstitial for the resource ad unit, registers this fragment as its
     * listener and starts loading; the outcome arrives in onAdLoaded or onAdLoadFailed.
     */
    fun createInterstitialAd() {
        interstitialAd = MaxInterstitialAd(getString(R.string.interstital), requireActivity())
        interstitialAd!!.setListener(this)
        interstitialAd!!.loadAd()
    }

    /**
     * Resetting the counter makes the next failure wait 2 seconds again.
     */
    override fun onAdLoaded(maxAd: MaxAd?) {
        retryAttempt = 0
    }

    override fun onAdClicked(maxAd: MaxAd?) {

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // Worked numbers: the first failure waits 2000 ms, the third 8000 ms, and the sixth and
        // every later one 64000 ms until a load succeeds.
        retryAttempt++
        // Retry with exponential backoff, capped at 2^6 seconds
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(6.coerceAtMost(retryAttempt)).toLong())

        // The field is read when the delay ends, so once onDestroyView has set it to null the
        // retry does nothing.
        Handler().postDelayed({ interstitialAd?.loadAd() }, delayMillis)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        // Loads a new ad so a later back press has one to show, and leaves as back asked.
        interstitialAd!!.loadAd()
        findNavController().navigateUp()
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {

    }

    /**
     * Completes the back navigation that handleOnBackPressed deferred while the ad was on screen.
     */
    override fun onAdHidden(maxAd: MaxAd?) {
        findNavController().navigateUp()
    }

    /**
     * Set in populateNative, which onCreateView always calls, so onDestroyView can use it without
     * an initialization check.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    /**
     * The last loaded native ad, kept so it can be destroyed before a replacement is added and
     * when the view goes away.
     */
    private var nativeAd: MaxAd? = null
    private var retryAttempt = 0
    /**
     * Null after onDestroyView; the back handler and the retry both check for that.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    /** The video on screen, and the collector that binds it. */
    private lateinit var shownId: String
    private var shownJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the returned root is attached by the fragment manager.
        binding = FragmentPlayerBinding.inflate(layoutInflater)
        createInterstitialAd()

        // The view count is updated before leaving for the player, using the id of the video on
        // screen.
        binding.playIcon.setOnClickListener {
            mainViewModel.updateVideoView(shownId)
            findNavController().navigate(
                PlayFragmentDirections.actionPlayFragmentToOnlinePlayerFragment(
                    shownId
                )
            )
        }

        adapter = ItemAdapter()
        adapter.viewModel = mainViewModel
        // A list item click swaps the thumbnail at once, while the title and controls follow when
        // the new video's first emission reaches populateInfo's collector.
        adapter.itemClickListener = object : MyInterface<Video> {
            override fun ItemClick(video: Video) {


                Glide.with(requireContext())
                    .load("https://img.youtube.com/vi/" + video.id + "/hqdefault.jpg")
                    .into(binding.thumbnail)

                populateInfo(video.id)


            }

            override fun startTimer(time: Int) {

            }

        }


        // Loads asynchronously; the ad view appears in frameLayout only when onNativeAdLoaded
        // runs.
        populateNative()

        Glide.with(requireContext())
            .load("https://img.youtube.com/vi/" + args.id + "/hqdefault.jpg")
            .into(binding.thumbnail)


        createInterstitialAd()


        // Reads the same "mode" file and key that handleDarkMode writes.
        val sharedPref = activity?.getSharedPreferences("mode", Context.MODE_PRIVATE)
        val value = sharedPref!!.getInt("mode", AppCompatDelegate.MODE_NIGHT_NO)
        // Any stored value other than MODE_NIGHT_YES, or no value (which defaults to
        // MODE_NIGHT_NO), means dark mode is off.
        if (value == AppCompatDelegate.MODE_NIGHT_YES)
            isChecked = true
        else
            isChecked = false

        // Registered with viewLifecycleOwner, so it is removed with the view; when an ad is ready,
        // leaving the screen waits for onAdHidden or onAdDisplayFailed.
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {

                override fun handleOnBackPressed() {
                    // Handle the back button event
                    Log.i("123321","handleOnBackPressed: on Back pressed")
                    if (interstitialAd != null && interstitialAd!!.isReady) {
                        interstitialAd?.showAd()
                    } else {
                        findNavController().navigateUp()
                    }

                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )


        item = ArrayList()


        // Sets shownId before any play click can reach it.
        populateInfo(args.id)


        return binding.root
    }

    private fun populateNative() {


        val nativeAdContainer = binding.frameLayout
        // Create the native ad loader
        nativeAdLoader = MaxNativeAdLoader(getString(R.string.native_ad), requireContext())
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(
                nativeAdView: MaxNativeAdView?,
                ad: MaxAd
            ) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd)
                }

                // Save ad for cleanup.
                nativeAd = ad

                // Add ad view to view.
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(nativeAdView)
            }

            // A failed load leaves the container as it was, with no retry.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                // Optional click callback
            }
        })
        nativeAdLoader.loadAd()

    }

    private fun populateInfo(id: String) {

        // Collects only while the fragment is started, in place of the previous video's collector.
        // Each emission rebinds all controls to the newest Video, and collectLatest drops
        // unfinished work for an older one.
        shownId = id
        // Cancelling first stops a slower collector for the previous id from rebinding the
        // controls to a stale video.
        shownJob?.cancel()
        shownJob = lifecycleScope.launchWhenStarted {
            mainViewModel.findVideo(id).collectLatest { video ->
                viewClick(video)
                binding.tvTitle.setText(video.title)
            }
        }

    }

    /**
     * Runs once per emission, so every setOnClickListener replaces the previous listener and each
     * handler captures the newest Video; favorite toggles change that object in place and then
     * persist through the ViewModel.
     */
    fun viewClick(finalVideo: Video) {


        if (finalVideo.favorite) {
            binding.fabIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_baseline_favorite_border_24_active
                )
            )
        } else {
            binding.fabIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_baseline_favorite_border_24
                )
            )
        }

        // The timer state is read from HomeActivity rather than from the video, so the icon
        // matches it on every rebind.
        if (HomeActivity.isTimerOn) {
            binding.timerIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_baseline_timer_24_active
                )
            )
        } else {
            binding.timerIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_baseline_timer_24
                )
            )
        }

        // The icon and the text share the same toggle; for example favorite false becomes true,
        // the active icon is shown and updateFavorite(true, id) is called.
        binding.fabIcon.setOnClickListener {
            finalVideo.favorite = !finalVideo.favorite
            if (!finalVideo.favorite) {
                binding.fabIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_favorite_border_24
                    )
                )
            } else {
                binding.fabIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_favorite_border_24_active
                    )
                )
            }
            mainViewModel.updateFavorite(finalVideo.favorite, finalVideo.id)
        }
        binding.favoriteTv.setOnClickListener {
            finalVideo.favorite = !finalVideo.favorite
            if (!finalVideo.favorite) {
                binding.fabIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_favorite_border_24
                    )
                )
            } else {
                binding.fabIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_favorite_border_24_active
                    )
                )
            }
            mainViewModel.updateFavorite(finalVideo.favorite, finalVideo.id)
        }
        // Sends the video's watch link as plain text through a chooser; shareTv below builds the
        // same intent.
        binding.iconShare.setOnClickListener {

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody = "https://www.youtube.com/watch?v=" + finalVideo.id
            val shareSub = "subject"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            activity?.startActivity(Intent.createChooser(sharingIntent, "Share"))
        }
        // The icon and its label both toggle dark mode through handleDarkMode.
        binding.adIcon2.setOnClickListener {

            handleDarkMode()
        }

        binding.adTv2.setOnClickListener {
            handleDarkMode()
        }
        binding.shareTv.setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody = "https://www.youtube.com/watch?v=" + finalVideo.id
            val shareSub = "subject"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            activity?.startActivity(Intent.createChooser(sharingIntent, "Share"))
        }
        // With the timer running, a tap stops it by calling startTimer(0) and resets the icon;
        // otherwise the dialog picks a new value.
        binding.timerIcon.setOnClickListener {
            if (HomeActivity.isTimerOn) {
                binding.timerIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_timer_24
                    )
                )
                (activity as HomeActivity).startTimer(0)
            } else {
                showTimerDialog()
            }
        }


    }

    /**
     * Builds a title-less, full-width dialog whose seek bar sets the value passed to
     * HomeActivity.startTimer.
     */
    @SuppressLint("SetTextI18n")
    private fun showTimerDialog() {
        val layout = DialogBinding.inflate(layoutInflater)

        val dialog =
            Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout.root)
        dialog.setCanceledOnTouchOutside(true)

        layout.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // startBtn parses this text, so the value started is the last progress shown here.
                layout.timeTv.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Fills the screen width, while the height wraps the content.
        dialog.window!!
            .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        layout.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        // Marks the timer active before dismissing, then starts it with the value shown in timeTv.
        layout.startBtn.setOnClickListener {

            binding.timerIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_baseline_timer_24_active
                )
            )
            dialog.dismiss()
            (activity as HomeActivity).startTimer(layout.timeTv.text.toString().toInt())
        }
        dialog.show()
    }

    /**
     * Flips isChecked, stores the matching mode under "mode", applies it app-wide and starts
     * SplashActivity; for example a stored MODE_NIGHT_NO gives isChecked false, and a tap makes it
     * true and stores MODE_NIGHT_YES.
     */
    private fun handleDarkMode() {
        Log.i("123321","handleDarkMode: here")
        isChecked = !isChecked
        val sharedPreferences =requireContext().getSharedPreferences(
            "mode",
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        if (isChecked){
            Log.i("123321","handleDarkMode: here")
            // apply() writes asynchronously, while the in-memory preferences already hold the new
            // value for the next read.
            editor.putInt("mode", AppCompatDelegate.MODE_NIGHT_YES).apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    SplashActivity::class.java
                )
            )
        }
        else{
            Log.i("123321","handleDarkMode:not here")
            editor.putInt("mode", AppCompatDelegate.MODE_NIGHT_NO).apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    SplashActivity::class.java
                )
            )
        }
    }

    /**
     * Hides the activity's bottom nav and action bar on every resume; onDestroy shows them again.
     */
    override fun onResume() {
        super.onResume()

        (activity as HomeActivity).hideBottomNav()

        (activity as HomeActivity?)?.supportActionBar?.hide()


    }

    /**
     * Destroys the native ad before its loader and clears both references, so later callbacks and
     * pending retries find null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nativeAdLoader.destroy(nativeAd)
        nativeAd = null
        nativeAdLoader.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    /**
     * Restores the activity chrome hidden in onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as HomeActivity?)?.supportActionBar?.show()


        (activity as HomeActivity).showBottomNav()

    }

}
