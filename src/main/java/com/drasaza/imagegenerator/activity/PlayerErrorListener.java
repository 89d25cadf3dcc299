/*
 * Media player error callback that reports every error as handled by returning true for any
 * variant, so the player does not go on to call its OnCompletionListener.
 */
package com.drasaza.imagegenerator.activity;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int variant;

    public PlayerErrorListener(int variant) {
        this.variant = variant;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.variant) {
            case 0:
            default:
                return true;
            case 1:
                return true;
        }
    }
}
