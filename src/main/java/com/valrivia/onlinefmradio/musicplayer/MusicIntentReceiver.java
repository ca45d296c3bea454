/*
 * Turns system broadcasts into commands for MusicService. When audio output is about to become
 * noisy, as when headphones are unplugged, it shows a short toast and sends a pause action. For a
 * media-button press it maps the key code to a play, pause, toggle, stop, skip or rewind action.
 * Each command is delivered by starting MusicService with an intent whose action string names the
 * command.
 */
package com.valrivia.onlinefmradio.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MusicIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (intent.getAction().equals(
				android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
		    Toast.makeText(ctx, "Headphones disconnected.", Toast.LENGTH_SHORT).show();
			// send an intent to our MusicService telling it to pause the
			// audio
			ctx.startService(new Intent(ctx, MusicService.class)
					.setAction("com.valrivia.onlinefmradio.musicplayer.action.PAUSE"));
		} else  if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // A button press sends both a down and an up event, and acting only on ACTION_DOWN
            // keeps one press from issuing the command twice.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return;
            switch (event.getKeyCode()) {
                // The play/pause key and a headset hook button both toggle playback; any key code
                // not listed here is ignored.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    ctx.startService(new Intent(ctx, MusicService.class)
                            .setAction("com.valrivia.onlinefmradio.musicplayer.action.TOGGLE_PLAYBACK"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    ctx.startService(new Intent(ctx, MusicService.class)
                            .setAction("com.valrivia.onlinefmradio.musicplayer.action.PLAY"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    ctx.startService(new Intent(ctx, MusicService.class)
                            .setAction("com.valrivia.onlinefmradio.musicplayer.action.PAUSE"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    ctx.startService(new Intent(ctx, MusicService.class)
                            .setAction("com.valrivia.onlinefmradio.musicplayer.action.STOP"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    ctx.startService(new Intent(ctx, MusicService.class)
                            .setAction("com.valrivia.onlinefmradio.musicplayer.action.SKIP"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    ctx.startService(new Intent(ctx, MusicService.class)
                            .setAction("com.valrivia.onlinefmradio.musicplayer.action.REWIND"));
                    break;
            }
        }
	}
}
