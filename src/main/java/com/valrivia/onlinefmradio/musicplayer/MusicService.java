/*
 * Plays a station's stream through a single MediaPlayer and takes every command as a start intent.
 * PLAY prepares a new stream asynchronously, and onPrepared then starts it. Pause, resume, toggle
 * and focus changes act on that same player, guarded by the prepared and pausedByFocusLoss flags.
 * Skip and rewind step through the favourites read from DBAdapter, using stationId to find where
 * they are. releasePlayer resets all player state before each new stream and on stop.
 */
package com.valrivia.onlinefmradio.musicplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.valrivia.onlinefmradio.database.DBAdapter;
import com.valrivia.onlinefmradio.vo.FavoriteStation;

import java.util.List;

/**
 * Streams the current station with MediaPlayer. Each action arrives as a start intent; the
 * action strings match those MusicIntentReceiver and MainActivity send.
 */
public class MusicService extends Service implements MusicFocusable, MediaPlayer.OnPreparedListener {

    /**
     * Callers must set these exact strings as the intent action; an unknown or missing action does
     * nothing.
     */
    public static final String ACTION_PLAY = "com.valrivia.onlinefmradio.musicplayer.action.PLAY";
    public static final String ACTION_PAUSE = "com.valrivia.onlinefmradio.musicplayer.action.PAUSE";
    public static final String ACTION_TOGGLE_PLAYBACK = "com.valrivia.onlinefmradio.musicplayer.action.TOGGLE_PLAYBACK";
    public static final String ACTION_STOP = "com.valrivia.onlinefmradio.musicplayer.action.STOP";
    public static final String ACTION_SKIP = "com.valrivia.onlinefmradio.musicplayer.action.SKIP";
    public static final String ACTION_REWIND = "com.valrivia.onlinefmradio.musicplayer.action.REWIND";

    /**
     * Volume while another app holds focus but lets this one play on quietly.
     */
    static final float DUCK_VOLUME = 0.1f;

    /**
     * Null whenever no stream is loaded; every method checks for null before touching it.
     */
    MediaPlayer player = null;
    /**
     * True only from onPrepared until releasePlayer. Starting a MediaPlayer before it is prepared
     * is an illegal state, so resume and the focus-gain handler check this flag.
     */
    private boolean prepared = false;
    /**
     * Set when a focus loss paused playback, so that the next gain resumes it.
     */
    private boolean pausedByFocusLoss = false;
    /**
     * The id of the stream last asked for, or -1 before any; playFavorite uses it to find the
     * current position.
     */
    private int stationId = -1;
    private AudioManager audioManager;
    private DBAdapter dbAdapter;

    AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the plain gain is handled, so transient gain codes change nothing. The loss
            // codes are all negative, and only the can-duck loss lowers the volume; the others
            // pause.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                onGainedAudioFocus();
            } else if (focusChange < 0) {
                onLostAudioFocus(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Used only by playFavorite and closed in onDestroy.
        dbAdapter = new DBAdapter(this).open();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves action null, which matches no branch.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            String url = intent.getStringExtra("url");
            // PLAY without a "url" extra resumes the current player rather than loading a new one.
            if (url != null) {
                playStream(url, intent.getIntExtra("id", -1));
            } else {
                resume();
            }
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_TOGGLE_PLAYBACK.equals(action)) {
            if (player != null && player.isPlaying()) {
                pause();
            } else {
                resume();
            }
        } else if (ACTION_STOP.equals(action)) {
            // Stops the service after releasing; onDestroy then calls releasePlayer again, which
            // is harmless because player is already null.
            releasePlayer();
            stopSelf();
        } else if (ACTION_SKIP.equals(action)) {
            playFavorite(1);
        } else if (ACTION_REWIND.equals(action)) {
            playFavorite(-1);
        }
        // Tells the system not to recreate the service after killing it unless start intents are
        // still pending.
        return START_NOT_STICKY;
    }

    /**
     * Releases the current player and prepares the new stream; it starts once prepared.
     */
    private void playStream(String url, int id) {
        // The old player is released before the new one is created, and stationId is updated at
        // once, so skip counts from the new station even while it is still loading.
        releasePlayer();
        stationId = id;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        try {
            player.setDataSource(url);
            // Returns straight away; playback begins in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    /**
     * Plays the favourite offset steps away from the current station, in DBAdapter order,
     * wrapping round. A current station that is no favourite counts as standing before the first.
     */
    private void playFavorite(int offset) {
        List<FavoriteStation> favorites = dbAdapter.getFavoriteStations();
        if (favorites.isEmpty()) {
            return;
        }
        // The start position is chosen so a station not found in the list lands on an end. With 4
        // favourites, skip gives (-1+1+4)%4 = 0, the first, and rewind gives (0-1+4)%4 = 3, the
        // last.
        int current = offset > 0 ? -1 : 0;
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).id == stationId) {
                // If several entries match, the last one wins.
                current = i;
            }
        }
        // Adding size keeps the sum non-negative before the modulo. With 3 favourites and the
        // current one at index 2, skip gives (2+1+3)%3 = 0, wrapping to the first.
        FavoriteStation next = favorites.get((current + offset + favorites.size()) % favorites.size());
        // A favourite with no streams is skipped silently and the current stream keeps playing.
        if (!next.streams.isEmpty()) {
            playStream(next.streams.get(0).stream, next.id);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        start();
    }

    private void start() {
        // Focus is requested on every start, and the volume is reset to full to undo any earlier
        // ducking.
        audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        player.setVolume(1f, 1f);
        player.start();
    }

    private void resume() {
        // Does nothing while a stream is still preparing or when none is loaded.
        if (player != null && prepared && !player.isPlaying()) {
            start();
        }
    }

    private void pause() {
        // Clearing the flag means a later focus gain will not restart a stream the user paused.
        pausedByFocusLoss = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Both flags are reset so a new player never inherits the old player's prepared or paused
        // state.
        prepared = false;
        pausedByFocusLoss = false;
    }

    @Override
    public void onGainedAudioFocus() {
        if (player == null || !prepared) {
            return;
        }
        // Restores full volume after ducking, but restarts playback only if a focus loss was what
        // paused it.
        player.setVolume(1f, 1f);
        if (pausedByFocusLoss) {
            pausedByFocusLoss = false;
            player.start();
        }
    }

    @Override
    public void onLostAudioFocus(boolean canDuck) {
        // Returns early when nothing is playing, so a stream that is already paused is not marked
        // as paused by focus loss.
        if (player == null || !player.isPlaying()) {
            return;
        }
        if (canDuck) {
            player.setVolume(DUCK_VOLUME, DUCK_VOLUME);
        } else {
            player.pause();
            pausedByFocusLoss = true;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        // Releases the player and gives up audio focus before closing the database.
        audioManager.abandonAudioFocus(focusChangeListener);
        dbAdapter.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound; it is driven only by start intents.
        return null;
    }
}
