/*
 * Holds the player, its view, a thumbnail and a prepared flag as public fields with no lifecycle
 * code; other code reads and sets them.
 */
package app.fragments;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Video preview page: the state that VideoPlayerListener kind 0 reveals once the player is ready.
 */
public class VideoPreviewFragment extends Fragment {
    public boolean isPrepared;
    public ImageView thumbnail;
    public PlayerView playerView;
    public ExoPlayer player;
}
