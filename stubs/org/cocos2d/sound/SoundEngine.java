// Stand-in for the cocos2d-android engine (not served by any registry): one looping music and short
// effects through Android's SoundPool, silent while muted.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundEngine {
	private static SoundEngine shared;
	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
	private final SparseIntArray sounds = new SparseIntArray();
	private boolean mute;
	private int music, musicLoop, musicStream;

	public static synchronized SoundEngine sharedEngine() {
		if (shared == null) {
			shared = new SoundEngine();
		}
		return shared;
	}

	private int sound(Context context, int resId) {
		int id = sounds.get(resId);
		if (id == 0) {
			id = pool.load(context, resId, 1);
			sounds.put(resId, id);
		}
		return id;
	}

	/** Replaces the music; it starts now unless muted, else on unmute. */
	public void playSound(Context context, int resId, boolean loop) {
		pool.stop(musicStream);
		music = sound(context, resId);
		musicLoop = loop ? -1 : 0;
		musicStream = mute ? 0 : pool.play(music, 1, 1, 1, musicLoop, 1);
	}

	public void playEffect(Context context, int resId) {
		if (!mute) {
			pool.play(sound(context, resId), 1, 1, 0, 0, 1);
		}
	}

	public boolean isMute() {
		return mute;
	}

	public void mute() {
		mute = true;
		pool.autoPause();
	}

	public void unmute() {
		mute = false;
		if (musicStream == 0 && music != 0) {
			musicStream = pool.play(music, 1, 1, 1, musicLoop, 1);
		} else {
			pool.autoResume();
		}
	}
}
