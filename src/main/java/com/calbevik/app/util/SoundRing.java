/*
 * Loops the raw sound fixed at construction through one MediaPlayer, which play creates and starts
 * and stop stops and releases; isPlaying tells whether a player is held.
 */
package com.calbevik.app.util;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays a raw sound in a loop until stopped. */
public class SoundRing {
    private final int mRawId;
    private MediaPlayer mPlayer;

    public SoundRing(int rawId) {
        mRawId = rawId;
    }

    public void play(Context context) {
        mPlayer = MediaPlayer.create(context, mRawId);
        // create gives null when the sound cannot be opened: the screen goes on silent.
        if (mPlayer == null) return;
        mPlayer.setLooping(true);
        mPlayer.start();
    }

    public boolean isPlaying() {
        return mPlayer != null;
    }

    public void stop() {
        if (mPlayer == null) return;
        mPlayer.stop();
        mPlayer.release();
        // Clearing the field makes a repeated stop do nothing and turns isPlaying false.
        mPlayer = null;
    }
}
