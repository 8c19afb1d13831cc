/*
 * Plays one YouTube video, whose id comes from the navigation arguments, in an embedded player
 * view, and switches between an inline portrait layout and a landscape full-screen one.
 * onCreateView wires three listeners: one stores the player when it is ready and loads the video,
 * one keeps the host activity's flag, the view height, the orientation and FullScreenHelper in
 * step, and one handles back presses. The lifecycle overrides pause playback, force portrait, hide
 * the action bar and release the player.
 */
package com.torrolia.sofiavideoshd.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.pelrozo.ikenastyaapp.helper.FullScreenHelper
import com.torrolia.sofiavideoshd.HomeActivity
import com.torrolia.sofiavideoshd.databinding.FragmentOnlinePlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class OnlinePlayerFragment : Hilt_OnlinePlayerFragment() {

    /**
     * Null until onReady fires, so onPause's safe call skips pausing if the player never became
     * ready.
     */
    var mYoutubePlayer: YouTubePlayer? = null
    lateinit var binding: FragmentOnlinePlayerBinding
    val args: OnlinePlayerFragmentArgs by navArgs()
    var fullScreenHelper: FullScreenHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnlinePlayerBinding.inflate(inflater)
        binding.youtubePlayerView.addYouTubePlayerListener(object :
            AbstractYouTubePlayerListener() {
            // The second argument to loadVideo is the start position, so 0F plays from the
            // beginning.
            override fun onReady(youTubePlayer: YouTubePlayer) {
                mYoutubePlayer = youTubePlayer
                val videoId = args.videoId
                youTubePlayer.loadVideo(videoId, 0F)
            }
        })
        (activity as HomeActivity?)?.supportActionBar?.show()

        // The cast with as throws if the fragment has no activity at this point.
        fullScreenHelper = FullScreenHelper(activity as AppCompatActivity);
        binding.youtubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                (activity as HomeActivity).isInFullScreen = true
                // Height MATCH_PARENT lets the player fill the screen while in full screen.
                binding.youtubePlayerView.layoutParams!!.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullScreenHelper?.enterFullScreen()
            }

            override fun onYouTubePlayerExitFullScreen() {
                (activity as HomeActivity).isInFullScreen = false
                binding.youtubePlayerView.layoutParams!!.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fullScreenHelper?.exitFullScreen()
            }
        })
        // Registered with viewLifecycleOwner, so it is removed with the view. While enabled it
        // takes every back press, so the else branch must navigate up itself.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.i("123321", "handleOnBackPressed: on Back pressed")
                if (binding.youtubePlayerView.isFullScreen()) {
                    fullScreenHelper?.exitFullScreen()
                    binding.youtubePlayerView.exitFullScreen()
                    // Replaces the params with LinearLayout params of MATCH_PARENT width and
                    // WRAP_CONTENT height to restore the inline size.
                    binding.youtubePlayerView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    findNavController().navigateUp()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        mYoutubePlayer?.pause();
        // Resets portrait so a landscape full-screen state does not carry over to the next screen.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    /**
     * Runs after onCreateView, so the action bar shown there ends up hidden.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity?)?.supportActionBar?.hide()
    }

    override fun onDestroy() {
        fullScreenHelper?.exitFullScreen();
        // Releases the player; this reads the lateinit binding, which throws if onCreateView never
        // ran.
        binding.youtubePlayerView.release()
        super.onDestroy()

    }
}
