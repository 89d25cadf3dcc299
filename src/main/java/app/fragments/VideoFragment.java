/*
 * A single video page, built through newInstance with its title, description, video URL, thumbnail
 * resource and page position. The view shows the thumbnail and texts at once. The ExoPlayer is
 * only built when setMenuVisibility reports the page visible, and then it loads and loops the URL.
 * A VideoPlayerListener of kind 1 reacts to the first ready state: it sets isPrepared, fades the
 * thumbnail out, fades the player in and starts playback. Hiding the page or pausing the fragment
 * pauses the player, and onResume restarts it only after that first ready state. Destroying the
 * view releases the player and resets both flags, so the next visible call builds a new player.
 */
package app.fragments;

import app.ui.ClickDispatcher;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.AiProcessingActivity;
import com.drasaza.imagegenerator.activity.GalleryActivity;
import com.drasaza.imagegenerator.activity.GalleryAlbumItemActivity;
import com.drasaza.imagegenerator.activity.OnBoardingActivity;
import com.drasaza.imagegenerator.activity.SettingsActivity;
import com.drasaza.imagegenerator.activity.ShareActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.ads.AdManager;
import app.ads.Analytics;
import app.ads.NativeFragmentAdLoadedHandler;
import app.ads.NativeAdContainerListener;

public class VideoFragment extends Fragment {
    public String videoUrl, title, description;
    public ExoPlayer player;

    public int imageRes;
    /**
     * Set to true by the listener on the first ready state, and cleared when the view is
     * destroyed.
     */
    public boolean isPrepared = false;
    public PlayerView playerView;
    public int position;
    public ImageView thumbnail;
    /**
     * Only read here: while true, becoming visible does no player setup.
     */
    public boolean adShown = false;
    /**
     * Ensures one player, and one listener, per view; without it every visible call would add
     * another player.
     */
    public boolean isPlayerCreated = false;

    /**
     * Packs every value into the arguments Bundle, so onCreate can read them back after the
     * fragment is recreated.
     */
    public static VideoFragment newInstance(int image, int position, String title, String description, String videoUrl) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putString("video_url", videoUrl);
        args.putInt("image", image);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            description = getArguments().getString("description");
            videoUrl = getArguments().getString("video_url");
            // getInt returns 0 for missing keys, so a fragment with no arguments keeps imageRes
            // and position at 0.
            imageRes = getArguments().getInt("image");
            position = getArguments().getInt("position");
        }
    }


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible)
        {
            // Bails out while the fragment is not attached or is leaving, since requireContext()
            // below would throw when there is no host.
            if (isAdded() == false || isDetached() == true || isRemoving() == true || adShown == true) { return; }

            if (isPlayerCreated == false)
            {
                // playerView comes from onCreateView, so this path needs the view to exist before
                // the page is reported visible.
                player = new ExoPlayer.Builder(requireContext()).build();
                playerView.setPlayer(player);
                playerView.setUseController(false);
                playerView.setKeepContentOnPlayerReset(true);
                playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER);
                isPlayerCreated = true;

                player.addListener(new VideoPlayerListener(this, 1));
            }

            // The media item is set and prepared again on each visible call, even when the player
            // already exists.
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
            player.setMediaItem(mediaItem);
            // Repeat mode 1 is ExoPlayer's REPEAT_MODE_ONE, which loops the single video.
            player.setRepeatMode(1);
            // Once prepared, the player reaches the ready state and the listener takes over.
            // Because it checks isPrepared, it animates and plays only on the first ready state of
            // each player.
            player.prepare();
        }
        else
        {
            // player is null while the page has never been visible, or after the view was
            // destroyed.
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        playerView = view.findViewById(R.id.playerView);
        thumbnail = view.findViewById(R.id.ivThumbnail);
        thumbnail.setImageResource(imageRes);
        URLUtil.guessFileName(videoUrl, null, null);

        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvDescription)).setText(description);

        // The close button is handled by a ClickDispatcher holding this fragment and code 25.
        view.findViewById(R.id.closeBtn).setOnClickListener(new ClickDispatcher(this, 25));

        if (AdManager.onBoardingNativeEnabled == true && 1 == 0)
        {
            FragmentActivity activity = this.getActivity();
            ViewGroup parent = view.findViewById(R.id.nativeAdsContainer);
            int position = this.position;
            Analytics analytics = Analytics.getInstance(activity);

            String currentAdUnitInfo = AdManager.defaultNativeAdUnitId;
            boolean isShowing;
            if (!(activity instanceof GalleryActivity) && !(activity instanceof GalleryAlbumItemActivity))
            {
                if (activity instanceof SettingsActivity)
                {
                    isShowing=  AdManager.settingsNativeEnabled;
                    currentAdUnitInfo = AdManager.settingsNativeAdUnitId;
                } else if (activity instanceof ShareActivity)
                {
                    isShowing = AdManager.shareNativeEnabled;
                    currentAdUnitInfo = AdManager.shareNativeAdUnitId;
                }
                else if (activity instanceof AiProcessingActivity)
                {
                    isShowing = AdManager.processingNativeEnabled;
                    currentAdUnitInfo = AdManager.processingNativeAdUnitId;
                }
                else if (activity instanceof OnBoardingActivity)
                {
                    isShowing = AdManager.onBoardingNativeEnabled;
                    currentAdUnitInfo = AdManager.onBoardingNativeAdUnitId;

                    switch(position)
                    {
                        case 1:
                        {
                            currentAdUnitInfo = AdManager.onBoardingNativeAdUnitId;
                            break;
                        }
                        case 2:
                        {
                            currentAdUnitInfo = AdManager.onBoardingNativeAdUnitId2;
                            break;
                        }
                        case 3:
                        {
                            currentAdUnitInfo = AdManager.onBoardingNativeAdUnitId3;
                            break;
                        }
                        default:{ break; }
                    }
                }
                else
                {
                    isShowing = true;
                }
            }
            else
            {
                isShowing = AdManager.galleryNativeEnabled;
                currentAdUnitInfo = AdManager.galleryNativeAdUnitId;
            }

            boolean isEligibleToRunFlag = false;
            if (isEligibleToRunFlag == false && AdManager.adsEnabled == true &&
                AdManager.nativeAdsEnabled == true && isShowing == true)
            {
                AdLoader.Builder builder = new AdLoader.Builder(activity, currentAdUnitInfo);
                builder.forNativeAd(new NativeFragmentAdLoadedHandler(currentAdUnitInfo, activity, parent));
                AdLoader adLoader = builder.withAdListener(new NativeAdContainerListener(activity, currentAdUnitInfo, analytics, parent, 1)).build();
                Analytics.getInstance(activity).logAdEvent("ad_request", "native", currentAdUnitInfo);
                adLoader.loadAd(new AdRequest.Builder().build());
            }
            else
            {
                ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_frame_layout);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                parent.setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.nativeAdView).setVisibility(View.GONE);
        }

        // A black background sits behind the video while the player view fades in from alpha 0.
        playerView.setBackgroundColor(android.graphics.Color.BLACK);

        // The thumbnail starts fully opaque and visible; the listener fades it out once the video
        // is ready.
        thumbnail.setAlpha(1f);
        thumbnail.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only after the first ready state, so an unprepared player is never
        // started from here.
        if (player != null && isPrepared)
        {
            player.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
        {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null)
        {
            // Releasing frees the player's resources. Nulling it and clearing both flags lets a
            // recreated view build a fresh player and run the reveal animation again.
            player.release();
            player = null;
            isPlayerCreated = false;
            isPrepared = false;
        }
    }
}
