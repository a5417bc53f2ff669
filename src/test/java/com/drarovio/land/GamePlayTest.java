/*
 * Robolectric tests of GamePlay that drive it with real touches and main-looper time through
 * MainMenuTest's helpers, then check its fields, sounds and children found by tag. play() starts a
 * level and empties every frame so each test controls what the bird meets. put() places items
 * whose tag gives their kind: 20 for a toffee, N for bonus_N, and 100 to 102 for hurdles.
 * moving_Frame1 and moving_Frame2 are statics of GamePlay, so the helpers reach them without the
 * game instance. gameOver() and popupButton() lead the popup tests to the end-of-run menu.
 */
package com.drarovio.land;

import static com.drarovio.land.MainMenuTest.find;
import static com.drarovio.land.MainMenuTest.launch;
import static com.drarovio.land.MainMenuTest.menu;
import static com.drarovio.land.MainMenuTest.pass;
import static com.drarovio.land.MainMenuTest.sounds;
import static com.drarovio.land.MainMenuTest.started;
import static com.drarovio.land.MainMenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/** Launches, touches the menu away from its buttons and empties every frame of the level. */
	static GamePlay play() {
		launch();
		// The game is then looked up in the running scene, because the tap replaced the menu's
		// scene content.
		tap(200, 400);
		GamePlay game = find(CCDirector.sharedDirector().getRunningScene(), GamePlay.class);
		// A copy, so adding the two moving frames leaves game.frames itself unchanged.
		ArrayList<Frame> all = new ArrayList<Frame>(game.frames);
		all.add(GamePlay.moving_Frame1);
		all.add(GamePlay.moving_Frame2);
		for (Frame frame : all) {
			// Layer children and the elements list are both cleared, keeping the two in step;
			// put() fills both.
			frame.layer.removeAllChildren(true);
			frame.elements.clear();
		}
		return game;
	}

	/** Places an item of the level at x, y of the screen, in the frame now under it. */
	static CCSprite put(GamePlay game, String image, int tag, float x, float y) {
		// The one-place form uses moving_Frame1, the frame scrolling across the bird's x.
		return put(game, GamePlay.moving_Frame1, image, tag, x, y);
	}

	static CCSprite put(GamePlay game, Frame frame, String image, int tag, float x, float y) {
		CCSprite sp = CCSprite.sprite(image);
		// Tag 100 takes its scale from the game's "hurdle_100s" entry; every other tag is scaled
		// by aspect_Scale with the game's scaleX and scaleY.
		sp.setScale(tag == 100 ? game.ScalingFactor.get("hurdle_100s") : game.aspect_Scale(sp, game.scaleX, game.scaleY));
		// The frame layer scrolls, so a screen x becomes a layer-local x by subtracting the
		// layer's offset; with the layer at -300, a screen x of 256 is stored as 556 and still
		// shows at 256.
		sp.setPosition(x - frame.layer.getPosition().x, y);
		sp.setTag(tag);
		frame.layer.addChild(sp);
		frame.elements.add(sp);
		return sp;
	}

	/** Lets time pass as a player taps whenever the bird sinks below the middle of the screen. */
	static void fly(GamePlay game, long millis) {
		// Time passes in 50 ms steps and rounds up, so fly(game, 120) runs three steps, 150 ms in
		// all.
		for (long t = 0; t < millis; t += 50) {
			// The check comes before each step, so the player taps at most once per 50 ms.
			if (game.bird.getPosition().y < 400) {
				tap(640, 400);
			}
			pass(50);
		}
	}

	/**
	 * Only direct children of the game whose text matches exactly are counted; labels nested
	 * deeper are missed.
	 */
	static int labels(GamePlay game, String text) {
		int count = 0;
		for (CCNode node : game.getChildren()) {
			if (node instanceof CCLabel && ((CCLabel) node).getString().equals(text)) {
				count++;
			}
		}
		return count;
	}

	static float radius(GamePlay game) {
		// Fixture 0 of the bird body must be a circle or the cast throws; the radius is in metres.
		return ((CircleShape) game.birdBody.getFixtureList().get(0).getShape()).getRadius();
	}

	/** Starts a run and lets the bird fall to the ground and fly off, up to the game-over popup. */
	static GamePlay gameOver(int toffees) {
		GamePlay game = play();
		tap(640, 400);
		for (int i = 0; i < toffees; i++) {
			// Each toffee is placed at the bird's home x of 256 and its current height, so the
			// next 100 ms step collects it.
			put(game, "tofee.png", 20, 256, game.bird.getPosition().y);
			pass(100);
		}
		// With no more taps the bird falls to the ground: about 3000 ms to die, then the 4500 ms
		// delay before the popup.
		pass(7500);
		return game;
	}

	static CCNode popupButton(GamePlay game, int index) {
		// Menu children by index: 0 returns to the main menu, 1 plays again, 2 shares. A missing
		// popup makes find throw.
		return find(game.getChildByTag(1000001), CCMenu.class).getChildren().get(index);
	}

	@Test
	public void touchingTheMenuStartsAGameWithItsLevelBuilt() {
		launch();
		tap(200, 400);
		GamePlay game = find(CCDirector.sharedDirector().getRunningScene(), GamePlay.class);
		assertNull(menu());
		assertTrue(sounds().wasResourcePlayed(R.raw.on_tap));
		assertTrue(sounds().wasResourcePlayed(R.raw.game_play));

		Array<Body> bodies = new Array<Body>();
		game.world.getBodies(bodies);
		assertEquals(4, bodies.size);
		Body ground = null;
		for (Body body : bodies) {
			// Keeps the last body whose user data is 10; with none, ground stays null and the next
			// assertion throws.
			ground = Integer.valueOf(10).equals(body.getUserData()) ? body : ground;
		}
		assertEquals(2, ground.getFixtureList().size);
		assertEquals(Shape.Type.Edge, ground.getFixtureList().get(1).getShape().getType());
		assertEquals(BodyType.KinematicBody, game.chocalate1.getType());
		assertEquals(-10, game.chocalate2.getLinearVelocity().x, 0);
		// The plist's 640-pixel strip, scaled to the screen width, in metres of 20 pixels.
		Vector2 corner = new Vector2();
		((PolygonShape) game.chocalate1.getFixtureList().get(0).getShape()).getVertex(0, corner);
		// 640 px scaled to the 1280-px-wide screen is 1280 px, which is 64 m at 20 px per metre,
		// so vertex 0 sits 32 m from the centre.
		assertEquals(32, Math.abs(corner.x), 0.001);
		// 1 m is 20 px at the same ratio.
		assertEquals(1f, radius(game), 0.001);
		assertSame(game.bird, game.birdBody.getUserData());

		// Eight frames wait in the queue besides the two that are moving.
		assertEquals(8, game.frames.size());
		for (Frame frame : new Frame[] { GamePlay.moving_Frame1, GamePlay.moving_Frame2 }) {
			assertEquals(20, frame.elements.get(0).getTag());
			// Tags 6 or less are the bonus tags that put() uses here, so each moving frame ends on
			// a bonus.
			assertTrue(frame.elements.get(frame.elements.size() - 1).getTag() <= 6);
		}
		assertEquals(1, game.pause.getTag());
		assertNotNull(game.getChildByTag(100000000));
		// The score label is padded to three characters.
		assertEquals("  0", game.score.getString());
		assertTrue(game.getChildByTag(1100011).getVisible());
	}

	@Test
	public void tapsStartTheRunAndLiftTheFallingBird() {
		GamePlay game = play();
		float home = game.bird.getPosition().y;
		pass(1000);
		// Before the first tap the bird does not fall, so its y is unchanged after a second.
		assertEquals(home, game.bird.getPosition().y, 0);

		tap(640, 400);
		assertFalse(game.getChildByTag(1100011).getVisible());
		assertTrue(game.isTickSchedule);
		pass(1000);
		assertTrue(game.bird.getPosition().y < home);
		// The sprite follows the body at 20 px per metre.
		assertEquals(game.birdBody.getPosition().y * 20, game.bird.getPosition().y, 0.01);
		tap(640, 400);
		// A tap sets the upward speed to 15 m/s; it does not add to the speed the bird had.
		assertEquals(15, game.birdBody.getLinearVelocity().y, 0.001);

		// A bird flagged far right of its home x (256 px, 12.8 m) is pushed back left by a tap.
		game.birdBody.setTransform(25.6f, game.birdBody.getPosition().y, 0);
		pass(50);
		game.move_Bird_Back_Default_Loc(5);
		float x = game.birdBody.getPosition().x;
		tap(640, 400);
		// From 25.6 m the expected push is 2 × (12.8 − 25.6) / 121 ≈ −0.21 m/s. The measured x is
		// used because the 50 ms step has already moved the body.
		assertEquals(2 * (12.8f - x) / 121, game.birdBody.getLinearVelocity().x, 0.01);
	}

	@Test
	public void framesScrollAndHurdlesComeAliveAsTheyEnter() {
		GamePlay game = play();
		Frame next = game.frames.get(0);
		// Hurdles are placed in the first queued frame, so they only act once it scrolls in as
		// moving_Frame1.
		put(game, next, "hurdle_100.png", 100, 1100, 650);
		CCSprite ship = put(game, next, "hurdle_101.png", 101, 1200, 650);
		CCSprite rocket = put(game, next, "hurdle_102.png", 102, 1000, 740);
		float land = game.bg_land.getPosition().x;
		tap(640, 400);
		fly(game, 4000);
		assertNotEquals(land, game.bg_land.getPosition().x);
		// After 4 s the frame holding the tag-100 hurdle has not entered yet, so no fan body
		// exists.
		assertTrue(game.fan.isEmpty());

		fly(game, 500);
		assertSame(next, GamePlay.moving_Frame1);
		// By about 4.5 s the queue head has become moving_Frame1 and the queue has dropped from 8
		// to 7.
		assertEquals(7, game.frames.size());
		Body fan = game.fan.get(0);
		assertEquals(BodyType.KinematicBody, fan.getType());
		// 300°/s is about 5.236 rad/s; only the magnitude is checked, not the direction.
		assertEquals(300 * Math.PI / 180, Math.abs(fan.getAngularVelocity()), 0.001);
		float shipY = ship.getPosition().y, rocketX = rocket.getPosition().x;
		sounds().clearPlayed();
		fly(game, 300);
		// Once active, the tag-101 item sinks and the tag-102 item moves left, each on its own.
		assertTrue(ship.getPosition().y < shipY);
		assertTrue(rocket.getPosition().x < rocketX);
		// The fan body's x, at 20 px per metre, keeps pace with the scrolling layer to within a
		// pixel.
		assertEquals(fan.getPosition().x * 20, next.layer.getPosition().x + 1100, 1);
	}

	@Test
	public void createFrameRefillsOnlyAShortQueue() {
		GamePlay game = play();
		while (game.frames.size() > 6) {
			game.frames.remove(0);
		}
		game.createFrame(1.5f);
		// At six queued frames createFrame adds nothing.
		assertEquals(6, game.frames.size());
		game.frames.remove(0);
		game.createFrame(1.5f);
		// At five it refills, going from 5 to 11, so six frames are added at once.
		assertEquals(11, game.frames.size());
	}

	@Test
	public void flyingIntoAToffeeScoresIt() {
		GamePlay game = play();
		tap(640, 400);
		CCSprite toffee = put(game, "tofee.png", 20, 256, game.bird.getPosition().y);
		pass(100);
		assertEquals(1, game.myScore);
		assertEquals(1, game.toffee_count);
		assertEquals("  1", game.score.getString());
		// A collected toffee is removed from its layer.
		assertNull(toffee.getParent());
		assertTrue(sounds().wasResourcePlayed(R.raw.collect));
	}

	@Test
	public void multiplierScalesLaterPickupsAndTheBannerShowsOnce() {
		GamePlay game = play();
		tap(640, 400);
		float y = game.bird.getPosition().y;
		put(game, "bonus_5.png", 5, 256, y);
		put(game, "bonus_2.png", 2, 256, y);
		pass(100);
		// Bonuses 5 and 2 in one step give a score of 10 but a toffee count of 5. The toffee that
		// follows adds 2, not 1, so later pickups are doubled.
		assertEquals(10, game.myScore);
		assertEquals(5, game.toffee_count);
		assertEquals(1, labels(game, "+5"));
		assertEquals(1, labels(game, "high score"));
		put(game, "tofee.png", 20, 256, game.bird.getPosition().y);
		pass(100);
		assertEquals(12, game.myScore);
		assertEquals(1, labels(game, "high score"));
		fly(game, 1200);
		// Within 1.2 s of flight both the "high score" banner and the "+5" label are removed.
		assertEquals(0, labels(game, "high score") + labels(game, "+5"));
	}

	@Test
	public void timedBonusesEndAfterFiveSeconds() {
		GamePlay game = play();
		tap(640, 400);
		CCSprite bird = game.bird;
		float scale = bird.getScale();
		float y = bird.getPosition().y;
		put(game, "bonus_1.png", 1, 256, y);
		put(game, "bonus_3.png", 3, 256, y);
		put(game, "bonus_4.png", 4, 256, y);
		pass(100);
		// Bonuses 1, 3 and 4 taken together double the body radius and the sprite scale, show the
		// glow, retag the bird, speed the layers from 5 to 15 and weaken a tap from 15 to 10 m/s.
		assertEquals(2f, radius(game), 0.001);
		assertEquals(2 * scale, bird.getScale(), 0.001);
		assertTrue(game.getChildByTag(game.glow).getVisible());
		assertEquals(111111011, game.bird.getTag());
		assertSame(game.bird, game.birdBody.getUserData());
		assertEquals(15, game.layer_speed, 0);
		tap(640, 400);
		assertEquals(10, game.birdBody.getLinearVelocity().y, 0.001);

		// 5.2 s leaves a margin past the five seconds; afterwards every effect is undone on the
		// same sprite object.
		fly(game, 5200);
		assertEquals(1f, radius(game), 0.001);
		assertEquals(scale, bird.getScale(), 0.001);
		assertFalse(game.getChildByTag(game.glow).getVisible());
		assertSame(bird, game.bird);
		assertEquals(5, game.layer_speed, 0);
		tap(640, 400);
		assertEquals(15, game.birdBody.getLinearVelocity().y, 0.001);
	}

	@Test
	public void tornadoSweepsTheFramesAndRefillsThemWithToffees() {
		GamePlay game = play();
		tap(640, 400);
		CCSprite swept = put(game, "tofee.png", 20, 900, 400);
		put(game, "bonus_6.png", 6, 256, game.bird.getPosition().y);
		pass(100);
		// Bonus 6 adds child 9999, hides the bird and stops play until the sweep ends.
		assertNotNull(game.getChildByTag(9999));
		assertFalse(game.bird.getVisible());
		assertFalse(game.isGameStart);
		pass(1500);
		// An item away from the bird is gone within 1.6 s.
		assertNull(swept.getParent());
		pass(1000);
		assertNull(game.getChildByTag(9999));
		assertTrue(game.isGameStart);
		assertTrue(game.bird.getVisible());
		// At 2.6 s the sweep is over, and the moving frames hold 36 and 48 items.
		assertEquals(36, GamePlay.moving_Frame1.elements.size());
		assertEquals(48, GamePlay.moving_Frame2.elements.size());
	}

	@Test
	public void pauseButtonStopsAndResumesPlay() {
		GamePlay game = play();
		tap(640, 400);
		// The pause node is tapped at its world position.
		tap(game.pause);
		assertFalse(game.isGameStart);
		// Textures are compared by identity, so this holds only where sprite() returns the same
		// texture object for the same file.
		assertSame(CCSprite.sprite("resume.png").getTexture(), game.pause.getTexture());
		float y = game.bird.getPosition().y;
		pass(1000);
		// While paused the bird does not move for a full second.
		assertEquals(y, game.bird.getPosition().y, 0);

		tap(game.pause);
		assertTrue(game.isGameStart);
		assertEquals(1, game.pause.getTag());
		pass(500);
		assertNotEquals(y, game.bird.getPosition().y);
	}

	@Test
	public void reachingTheGroundEndsTheRunAndSavesTheBest() {
		GamePlay game = play();
		tap(640, 400);
		put(game, "tofee.png", 20, 256, game.bird.getPosition().y);
		pass(3000);
		assertTrue(sounds().wasResourcePlayed(R.raw.on_dead));
		assertFalse(game.isGameStart);
		assertNotNull(game.getChildByTag(2000));
		// The best score is saved at death, before the popup appears.
		assertEquals(1, Tiny_Bird_start.pref.getInt("highScore", 0));
		assertNull(game.getChildByTag(1000001));

		pass(4500);
		// 4.5 s later child 2000 is gone and the popup has taken its place; its first child shows
		// the score.
		assertNull(game.getChildByTag(2000));
		CCSprite popup = (CCSprite) game.getChildByTag(1000001);
		assertSame(CCSprite.sprite("G_O_bg_hS.png").getTexture(), popup.getTexture());
		assertEquals("1", ((CCLabel) popup.getChildren().get(0)).getString());
	}

	@Test
	public void hazardsEndTheRunUnlessAShieldCountsDown() {
		GamePlay game = play();
		tap(640, 400);
		put(game, "hurdle_102.png", 102, 256, game.bird.getPosition().y);
		pass(100);
		// A tag-102 hurdle at the bird ends the run at once.
		assertFalse(game.isGameStart);
		assertTrue(sounds().wasResourcePlayed(R.raw.on_dead));

		game = play();
		tap(640, 400);
		float y = game.bird.getPosition().y;
		put(game, "bonus_3.png", 3, 256, y);
		put(game, "hurdle_101.png", 101, 256, y);
		pass(100);
		CCLabel count = (CCLabel) game.getChildByTag(999998);
		// A shield hit by a tag-101 hurdle starts child 999998 at 3 and stops play while it counts
		// down.
		assertEquals("3", count.getString());
		assertFalse(game.isGameStart);
		for (String shown : new String[] { "2", "1", "0" }) {
			// The count drops by one each second: 2, 1 and 0.
			pass(1000);
			assertEquals(shown, count.getString());
		}
		pass(1000);
		// A second after showing 0 the count is removed, play resumes, the shield is used up and
		// no death screen appears.
		assertNull(count.getParent());
		assertTrue(game.isGameStart);
		assertEquals(0, game.sheild_count);
		assertNull(game.getChildByTag(2000));
	}

	@Test
	public void aShieldOnTheGroundCountsDownAndPlayGoesOn() {
		GamePlay game = play();
		tap(640, 400);
		put(game, "bonus_3.png", 3, 256, game.bird.getPosition().y);
		// Left untapped for 2.5 s, the shielded bird reaches the ground and a countdown starts
		// instead of death.
		pass(2500);
		assertNotNull(game.getChildByTag(999998));
		assertNull(game.getChildByTag(2000));
		fly(game, 5000);
		assertNull(game.getChildByTag(999998));
		assertTrue(game.isGameStart);
		assertNull(game.getChildByTag(2000));
	}

	@Test
	public void playAgainResetsTheRun() {
		GamePlay game = gameOver(1);
		// Play again removes the popup, zeroes the score, shows the bird and the start prompt, and
		// the next tap starts a run.
		tap(popupButton(game, 1));
		assertNull(game.getChildByTag(1000001));
		assertEquals(0, game.myScore);
		assertEquals("  0", game.score.getString());
		assertTrue(game.bird.getVisible());
		assertTrue(game.getChildByTag(1100011).getVisible());
		tap(640, 400);
		assertTrue(game.isGameStart);
	}

	@Test
	public void popupMenuReturnsToTheMainMenu() {
		GamePlay game = gameOver(0);
		sounds().clearPlayed();
		tap(popupButton(game, 0));
		assertNotNull(menu());
		// Back on the main menu, its music plays again.
		assertTrue(sounds().wasResourcePlayed(R.raw.main_menu));
	}

	@Test
	public void popupShareSendsTheSavedBest() {
		GamePlay game = gameOver(2);
		tap(popupButton(game, 2));
		Intent intent = started();
		// gameOver(2) collects two toffees, so the saved best, 2, appears in the shared text.
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("New High Score: 2"));
		assertNotNull(Tiny_Bird_start.uiHelper);
	}
}
