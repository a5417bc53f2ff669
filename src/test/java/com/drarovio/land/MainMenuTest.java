/*
 * Robolectric tests of the main menu built by Tiny_Bird_start, plus static helpers GamePlayTest
 * also uses. Touches go to the director's GL view as Android touch events with y flipped. Time
 * advances only by idling the main looper, and sound checks read the SoundEngine's SoundPool
 * through its shadow. Tests locate nodes by walking the running scene, so child order and types
 * matter to them.
 */
package com.drarovio.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static Tiny_Bird_start launch() {
		// Played sounds are cleared first, so wasResourcePlayed reflects only this launch.
		sounds().clearPlayed();
		// setup() runs the activity through create, start and resume, so onCreate has already
		// built the scene.
		return Robolectric.buildActivity(Tiny_Bird_start.class).setup().get();
	}

	static void pass(long millis) {
		// Advances the main looper's clock and runs whatever falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch at x, y of the game's space, whose y runs up from the bottom. */
	static void tap(float x, float y) {
		View view = ((ViewGroup) CCDirector.sharedDirector().getActivity().findViewById(android.R.id.content)).getChildAt(0);
		// Game y runs up and view y runs down; on a view 800 high, a game y of 100 becomes 700.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.getHeight() - y, 0));
	}

	/** A touch on the centre of a node. */
	static void tap(CCNode node) {
		// A node's position is in its parent's space, so it is converted to world space first.
		CGPoint p = node.getParent().convertToWorldSpace(node.getPosition().x, node.getPosition().y);
		tap(p.x, p.y);
	}

	static ShadowSoundPool sounds() {
		// Reads SoundEngine's private field "pool" by reflection; renaming that field breaks every
		// sound check.
		return shadowOf((SoundPool) ReflectionHelpers.getField(SoundEngine.sharedEngine(), "pool"));
	}

	/**
	 * Depth-first, testing the node itself before its children in order, and returning the first
	 * match or null. A null node throws on getChildren().
	 */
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

	static mainMenu menu() {
		return find(CCDirector.sharedDirector().getRunningScene(), mainMenu.class);
	}

	/** The sound toggle, the Facebook button and the rate button, in that order. */
	static CCNode button(int index) {
		return find(menu(), CCMenu.class).getChildren().get(index);
	}

	static Intent started() {
		return shadowOf(CCDirector.sharedDirector().getActivity()).getNextStartedActivity();
	}

	@Test
	public void launchShowsTheMainMenu() {
		// The first launch is only a way to reach the preferences, so the second launch reads a
		// best of 42.
		launch().getSharedPreferences(GamePlay.PREFERNEC_NAME, 0).edit().putInt("highScore", 42).commit();
		launch();
		mainMenu menu = menu();
		pass(13000);
		// Both pairs scroll left; the first land tile has left the screen and stands behind the other.
		assertEquals(1280 - 650, menu.bg_blur.getPosition().x, 5);
		// 640 − 1300 + 2560 = 1900, give or take 10 px.
		assertEquals(640 - 1300 + 2560, menu.bg_land.getPosition().x, 10);
		assertEquals(menu.bg_land_extra.getPosition().x + 1280, menu.bg_land.getPosition().x, 1);
		// Child 5 of the menu is the bird, so this depends on child order.
		CCSprite bird = (CCSprite) menu.getChildren().get(5);
		Object frame = bird.getTexture();
		pass(80);
		// 80 ms later the bird's texture has changed, showing that it animates.
		assertNotSame(frame, bird.getTexture());
		assertEquals("42", find(menu, CCLabelAtlas.class).getString());
		assertEquals(3, find(menu, CCMenu.class).getChildren().size());
		assertTrue(sounds().wasResourcePlayed(R.raw.main_menu));
	}

	@Test
	public void soundToggleMutesAndTheNextLaunchRemembers() {
		launch();
		tap(button(0));
		assertTrue(SoundEngine.sharedEngine().isMute());
		assertEquals(0, Tiny_Bird_start.pref.getInt("volume", 1));
		// Toggling updates the same menu; it does not build a new one.
		assertSame(menu(), find(CCDirector.sharedDirector().getRunningScene(), mainMenu.class));

		launch();
		assertTrue(SoundEngine.sharedEngine().isMute());
		// While muted, the launch's playSound call leaves no record.
		assertFalse(sounds().wasResourcePlayed(R.raw.main_menu));
		CCNode shown = button(0).getChildren().get(0);
		assertTrue(shown.getVisible());
		// A muted launch starts with the toggle showing the volume_0 image.
		assertSame(CCSprite.sprite("volume_0_normal.png").getTexture(), ((CCSprite) shown.getChildren().get(0)).getTexture());

		tap(button(0));
		assertFalse(SoundEngine.sharedEngine().isMute());
		assertEquals(1, Tiny_Bird_start.pref.getInt("volume", 0));
		assertTrue(sounds().wasResourcePlayed(R.raw.main_menu));
	}

	@Test
	public void rateOpensTheStore() {
		launch();
		tap(button(2));
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.drarovio.land", intent.getDataString());
	}

	@Test
	public void rateFallsBackToTheWebPageWithoutAStore() {
		Tiny_Bird_start activity = launch();
		ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, web);
		// Unresolvable intents now fail, so the market intent fails and the menu falls back to the
		// http page, which the browser registered above can open.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(button(2));
		assertEquals("http://play.google.com/store/apps/details?id=com.drarovio.land", started().getDataString());
	}

	@Test
	public void facebookButtonSharesTheGamePage() {
		launch();
		tap(button(1));
		Intent intent = started();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.facebook.com/DrarovioLandGame"));
		Object call = ReflectionHelpers.getField(Tiny_Bird_start.uiHelper, "pendingCall");
		// The share intent that was started is the one kept as the helper's pending call.
		assertSame(intent, ReflectionHelpers.getField(call, "intent"));
	}

	@Test
	public void friendListIsAddedOnce() {
		Tiny_Bird_start activity = launch();
		menu().addFriendList();
		menu().addFriendList();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		ListView list = (ListView) content.getChildAt(1);
		// The list has 13 rows; row 12 reads "Sugar-apple" and uses the adapter's typeface.
		assertEquals(13, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(12, null, list);
		assertEquals("Sugar-apple", row.getText().toString());
		assertSame(((mainMenu.Custom_Adapter) list.getAdapter()).tf, row.getTypeface());
	}
}
