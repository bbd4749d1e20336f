/* Stand-in for AndEngine GLES2, which no registry serves: a piece of music in an Android
 * MediaPlayer. */
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
	private final MediaPlayer mMediaPlayer;

	Music(final MediaPlayer pMediaPlayer) {
		mMediaPlayer = pMediaPlayer;
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public void setLooping(final boolean pLooping) {
		mMediaPlayer.setLooping(pLooping);
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void pause() {
		mMediaPlayer.pause();
	}
}
