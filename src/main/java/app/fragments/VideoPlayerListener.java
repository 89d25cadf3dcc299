/*
 * Reacts to ExoPlayer events for two video pages: kind 0 drives a VideoPreviewFragment, and any
 * other kind drives a VideoFragment. On the first ready state it marks the fragment prepared and
 * cross-fades from the thumbnail to the video. The thumbnail goes to alpha 0 and scale 0.95, while
 * the player view goes from alpha 0 and scale 1.05 to its normal look, both over 600 ms with
 * deceleration. It then starts playback. Playback errors are only logged under the tag
 * "ExoPlayer". The fragment's thumbnail, playerView and player must all be set by the time the
 * ready state arrives.
 */
package app.fragments;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import androidx.fragment.app.Fragment;

public final class VideoPlayerListener implements Player.Listener
{
    @Override
    public final void onPlaybackStateChanged(int state)
    {
        // kind picks which fragment type the stored Fragment is cast to; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {

                // state 3: ready to play
                if (state == 3) {
                    VideoPreviewFragment previewFragment = (VideoPreviewFragment) fragment;
                    // The isPrepared check means later ready states, for example after
                    // rebuffering, do not replay the animation or call play() again.
                    if (!previewFragment.isPrepared) {
                        previewFragment.isPrepared = true;
                        // Once the fade ends, a runnable built with this fragment and code 29
                        // runs.
                        previewFragment.thumbnail.animate()
                                .alpha(0f)
                                .scaleX(0.95f)
                                .scaleY(0.95f)
                                .setDuration(600)
                                .setInterpolator(new android.view.animation.DecelerateInterpolator())
                                .withEndAction(new com.applovin.impl.communicator.b_2(previewFragment, 29))
                                .start();

                        // Start values are set before animate(), so the player view grows in from
                        // slightly enlarged and transparent instead of jumping.
                        previewFragment.playerView.setAlpha(0f);
                        previewFragment.playerView.setScaleX(1.05f);
                        previewFragment.playerView.setScaleY(1.05f);
                        previewFragment.playerView.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(600)
                                .setInterpolator(new android.view.animation.DecelerateInterpolator())
                                .start();


                        // Asks for audio focus on play.
                        previewFragment.player.play();

                    }
                }
                break;
            }
            default: {

                // state 3: ready to play
                if (state == 3) {
                    VideoFragment videoFragment = (VideoFragment) fragment;
                    if (!videoFragment.isPrepared) {
                        videoFragment.isPrepared = true;
                        // Once the fade ends, a DispatchRunnable built with this fragment and code
                        // 0 runs.
                        videoFragment.thumbnail.animate()
                                .alpha(0f)
                                .scaleX(0.95f)
                                .scaleY(0.95f)
                                .setDuration(600)
                                .setInterpolator(new android.view.animation.DecelerateInterpolator())
                                .withEndAction(new DispatchRunnable(videoFragment, 0))
                                .start();

                        videoFragment.playerView.setAlpha(0f);
                        videoFragment.playerView.setScaleX(1.05f);
                        videoFragment.playerView.setScaleY(1.05f);
                        videoFragment.playerView.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(600)
                                .setInterpolator(new android.view.animation.DecelerateInterpolator())
                                .start();


                        // play() is called while both animations are running, so the video starts
                        // as it fades in.
                        videoFragment.player.play();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error)
    {
        switch (kind) {
            case 0: {
                // Errors are only logged; isPrepared stays false, so the thumbnail stays visible.
                android.util.Log.e("ExoPlayer", "Video error: " + error.getMessage());
                break;
            }

            default: {
                android.util.Log.e("ExoPlayer", "Video error: " + error.getMessage());
                break;
            }
        }
    }

    public final Fragment fragment;
    public final int kind;
    /**
     * The fragment must match kind: a VideoPreviewFragment for 0, a VideoFragment for any other
     * value.
     */
    public VideoPlayerListener(Fragment videoFragment, int i)
    {
        kind = i;
        fragment = videoFragment;
    }
}
