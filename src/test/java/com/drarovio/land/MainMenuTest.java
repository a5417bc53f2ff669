package com.drarovio.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static Tiny_Bird_start launch() {
		return Robolectric.buildActivity(Tiny_Bird_start.class).setup().get();
	}

	static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static ShadowSoundPool sounds() {
		return shadowOf((SoundPool) ReflectionHelpers.getField(SoundEngine.sharedEngine(), "pool"));
	}

	static <T extends CCNode> T find(CCNode node, Class<T> type) {
		if (type.isInstance(node)) {
			return type.cast(node);
		}
		for (CCNode child : node.getChildren()) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void launchShowsTheMainMenu() {
		Tiny_Bird_start activity = launch();
		activity.getSharedPreferences(GamePlay.PREFERNEC_NAME, 0).edit().putInt("highScore", 42).commit();
		sounds().clearPlayed();
		activity = launch();
		mainMenu menu = find(CCDirector.sharedDirector().getRunningScene(), mainMenu.class);
		float land = menu.bg_land.getPosition().x, blur = menu.bg_blur.getPosition().x;
		pass(1000);
		assertEquals(land - 100, menu.bg_land.getPosition().x, 3);
		assertEquals(blur - 50, menu.bg_blur.getPosition().x, 2);
		assertEquals("42", find(menu, CCLabelAtlas.class).getString());
		assertTrue(sounds().wasResourcePlayed(R.raw.main_menu));
	}
}
