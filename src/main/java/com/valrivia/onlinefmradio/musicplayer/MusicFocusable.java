/*
 * Callback contract for objects told when they gain or lose audio focus.
 */
package com.valrivia.onlinefmradio.musicplayer;

public interface MusicFocusable {

    void onGainedAudioFocus();
    
    void onLostAudioFocus(boolean canDuck);
}
