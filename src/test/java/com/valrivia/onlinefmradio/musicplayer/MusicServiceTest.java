/*
 * Runs MusicService on Robolectric's shadow MediaPlayer and AudioManager. setUp registers three
 * stream urls with the shadow player, saves them as favourites 1 to 3, and creates the service.
 * send and play deliver start commands and idle the main looper so preparation callbacks run.
 * Tests then inspect the service's player field. Focus changes call the listener from the
 * service's last focus request, so play must come first.
 */
package com.valrivia.onlinefmradio.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.valrivia.onlinefmradio.database.DBAdapter;
import com.valrivia.onlinefmradio.vo.FavoriteStation;
import com.valrivia.onlinefmradio.vo.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    private ServiceController<MusicService> controller;
    private MusicService service;

    @Before
    public void setUp() {
        DBAdapter dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        for (int id = 1; id <= 3; id++) {
            // MediaInfo(3600000, 0) gives each url a one-hour duration and no preparation delay,
            // so prepare completes on the next idle.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(id)),
                    new ShadowMediaPlayer.MediaInfo(3600000, 0));
            FavoriteStation station = new FavoriteStation();
            station.id = id;
            Stream stream = new Stream();
            stream.stream = url(id);
            station.streams.add(stream);
            // Saved as favourites with ids 1 to 3, the list that skip and rewind step through.
            dbAdapter.addFavoriteStation(station);
        }
        dbAdapter.close();
        // Only create runs here; every command is a separate startCommand on the same instance.
        controller = Robolectric.buildService(MusicService.class).create();
        service = controller.get();
    }

    private static String url(int id) {
        return "http://localhost/streams/" + id;
    }

    private void send(String action) {
        controller.withIntent(new Intent(action)).startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void play(int id) {
        // No name extra is sent; these tests need only the url and id.
        controller.withIntent(new Intent(MusicService.ACTION_PLAY).putExtra("url", url(id)).putExtra("id", id))
                .startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DataSource playing() {
        // Fails unless the player is playing, so callers check both the state and the source.
        assertTrue(service.player.isPlaying());
        return shadowOf(service.player).getDataSource();
    }

    private void focusChange(int change) {
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // This needs an earlier focus request, which play makes; the listener is called directly,
        // as the system would call it.
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(change);
    }

    @Test
    public void playPreparesAndStartsTheStreamAndToggleSwitchesIt() {
        play(2);
        assertEquals(DataSource.toDataSource(url(2)), playing());

        // Toggle pauses a playing player and restarts a paused one; play after a pause resumes
        // playback.
        send(MusicService.ACTION_TOGGLE_PLAYBACK);
        assertFalse(service.player.isPlaying());
        send(MusicService.ACTION_TOGGLE_PLAYBACK);
        assertTrue(service.player.isPlaying());
        send(MusicService.ACTION_PAUSE);
        send(MusicService.ACTION_PLAY);
        assertTrue(service.player.isPlaying());
    }

    @Test
    public void skipAndRewindMoveThroughTheFavouritesAndWrapRound() {
        // Wrap-round trace: from 3, skip goes to 1 and then 2; two rewinds go from 2 to 1 to 3.
        play(3);
        send(MusicService.ACTION_SKIP);
        assertEquals(DataSource.toDataSource(url(1)), playing());
        send(MusicService.ACTION_SKIP);
        assertEquals(DataSource.toDataSource(url(2)), playing());
        send(MusicService.ACTION_REWIND);
        send(MusicService.ACTION_REWIND);
        assertEquals(DataSource.toDataSource(url(3)), playing());
    }

    @Test
    public void stopReleasesThePlayerAndStopsTheService() {
        play(1);
        // The player is held beforehand because stop sets the field to null.
        MediaPlayer player = service.player;
        send(MusicService.ACTION_STOP);
        // Stop releases the player (shadow state END), clears the field and stops the service
        // itself.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(service.player);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void focusLossDucksOrPausesAndTheGainRestores() {
        play(1);
        // Can-duck lowers the volume to DUCK_VOLUME and keeps playing; gain restores it to 1.0.
        focusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(MusicService.DUCK_VOLUME, shadowOf(service.player).getLeftVolume(), 0f);
        assertTrue(service.player.isPlaying());
        focusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(service.player).getLeftVolume(), 0f);

        // A transient loss pauses instead, and the next gain resumes playback.
        focusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.player.isPlaying());
        focusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.player.isPlaying());
    }
}
