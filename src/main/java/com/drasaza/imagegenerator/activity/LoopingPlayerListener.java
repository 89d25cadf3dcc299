/*
 * Prepared-state callback that turns on looping for the media player. All three switch branches
 * (variant 0, variant 1 and any other value) do the same thing, so the variant passed in never
 * changes the outcome.
 */
package com.drasaza.imagegenerator.activity;

import android.media.MediaPlayer;

public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {
    public final int variant;

    public LoopingPlayerListener(int variant) {
        this.variant = variant;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.variant) {
            case 0:
                mediaPlayer.setLooping(true);
                break;
            case 1:
                mediaPlayer.setLooping(true);
                break;
            default:
                mediaPlayer.setLooping(true);
                break;
        }
    }
}
