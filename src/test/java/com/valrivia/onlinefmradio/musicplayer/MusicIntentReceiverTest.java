/*
 * Sends broadcasts to the manifest-registered receiver and checks which MusicService action it
 * starts for each. broadcast idles the main looper so the receiver runs. It then returns the next
 * started service intent, or null when none was started.
 */
package com.valrivia.onlinefmradio.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicIntentReceiverTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Sends the broadcast as the system does, to the receiver the manifest registers.
     */
    private Intent broadcast(Intent intent) {
        application.sendBroadcast(intent.setPackage(application.getPackageName()));
        // The receiver runs on the main looper, so the looper is idled before looking for a
        // started service.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(application).getNextStartedService();
    }

    private Intent key(int action, int keyCode) {
        return broadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
    }

    @Test
    public void becomingNoisyPausesWithAToast() {
        // Audio becoming noisy pauses playback through MusicService and also shows a toast.
        Intent pause = broadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertEquals(MusicService.ACTION_PAUSE, pause.getAction());
        assertEquals(MusicService.class.getName(), pause.getComponent().getClassName());
        assertEquals("Headphones disconnected.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mediaKeysBecomeTheirActionsAndKeyUpIsIgnored() {
        // keys[i] must map to actions[i]. Play/pause and the headset hook both toggle, next skips,
        // and previous rewinds.
        int[] keys = {KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK,
                KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP,
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS};
        String[] actions = {MusicService.ACTION_TOGGLE_PLAYBACK, MusicService.ACTION_TOGGLE_PLAYBACK,
                MusicService.ACTION_PLAY, MusicService.ACTION_PAUSE, MusicService.ACTION_STOP,
                MusicService.ACTION_SKIP, MusicService.ACTION_REWIND};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(actions[i], key(KeyEvent.ACTION_DOWN, keys[i]).getAction());
        }
        // Only key-down starts a service; key-up starts none, hence null.
        assertNull(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY));
    }
}
