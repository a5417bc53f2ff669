/*
 * Runs one play session as a cocos2d layer that draws the bird, two scrolling backgrounds and a
 * queue of frames holding toffees, bonuses and hurdles, while a Box2D world simulates the bird,
 * two chocolate strips and any fan hurdles. The constructor builds everything through setUpLevel,
 * and taps then start, pause or resume the session; schedule_All_Function registers updateImages,
 * createFrame, tick and update_moving_layer, which scroll sprites, refill the queue, step physics
 * and move sprites to their bodies. Sprites that tick finds overlapping the bird go to doAction,
 * which changes the score or starts timed bonuses that later scheduled callbacks undo. Every loop
 * is gated by the isGameStart and isTickSchedule flags, and all of them share the frame queue, the
 * two moving frames, the fan body list and the bonus counters.
 */
package com.drarovio.land;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.facebook.widget.FacebookDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCLayerGradient;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.utils.GB2ShapeCache;
import org.cocos2d.utils.GLESDebugDraw;

public class GamePlay extends CCLayerGradient {
	// #### Physics Variables ########
	public World world;
	public Body birdBody;
	/**
	 * Gravity given to the world when it is created, and set again by startGame.
	 */
	private static final Vector2 DEFAULT_GRAVITY = new Vector2(0f, -25f);
	private static final boolean ALLOW_SLEEP = false;
	/**
	 * Iteration counts passed to world.step in tick; the velocity count comes first in that call.
	 */
	private static final int POSITION_ITERATIONS = 1;
	private static final int VELOCITY_ITERATIONS = 8;
	protected static final float FPS = (float) CCDirector.sharedDirector().getAnimationInterval();
	/**
	 * Kinematic bodies for the two chocolate strips along the top edge; setUp_Choclate gives them
	 * a constant leftward velocity and tick wraps each one back to the right once it leaves the
	 * screen.
	 */
	public Body chocalate1;
	public Body chocalate2;
	
	// #########################
	// #### bird ###
	private static final float BIRD_DENSITY = 0.8f;
	private static final float BIRD_FRICTION = .3f;
	/**
	 * Pixels per Box2D unit, scaled by screen density and read once when the class is initialised,
	 * so Tiny_Bird_start.deviceDensity must already hold its value by then; at density 1.5 it is
	 * 30, so a 20-pixel radius becomes 20 / 30 ≈ 0.67 world units.
	 */
	private static float SCREEN_TO_WORLD_RATIO = Tiny_Bird_start.deviceDensity * 20;
	private static final float BIRD_RADIUS_NORMAL = 20
			/ SCREEN_TO_WORLD_RATIO;
	/**
	 * Twice the normal radius; doAction puts it on the bird's circle fixture while the heavy bonus
	 * (tag 1) is active.
	 */
	private static final float BIRD_RADIUS_HEAVY = 40
			/ SCREEN_TO_WORLD_RATIO;
	private static final float BIRD_RADIUS = BIRD_RADIUS_NORMAL;
	/**
	 * Upward speed that every tap sets on the bird; it moves between BIRD_FORCE_NORMAL (15) and
	 * BIRD_FORCE_HEAVY (10) as the heavy bonus starts and ends.
	 */
	private float BIRD_FORCE ;
	/**
	 * Tag of the supersonic sprite; doAction and change_bird_to_normal swap the bird field between
	 * this sprite and the BIRD_TAG sprite, so bird.getTag() shows which form is active.
	 */
	private static final int SUPERSONIC_TAG = 111111011;
	/**
	 * The sprite currently linked to birdBody; during supersonic mode it refers to the supersonic
	 * sprite, not the original bird sprite.
	 */
	CCSprite bird;
	// #########################

	// #### Class Variables ########
	int toffee_count = 0;
	CCLabel toffee;
	CCLabel score;
	CCLabelAtlas multi;
	CCSprite bg_blur;
	CCSprite bg_land;
	CCSprite bg_blur_extra;
	CCSprite bg_land_extra;
	CCSprite pause;
	CCSprite icon_toffee;
	/**
	 * Frame time collected by tick until it reaches TIMESTEP; it is static, so all instances share
	 * it.
	 */
	private static float rdelta = 0.0f;
	final float bg_blur_speed = 0.5f;
	/**
	 * Fixed physics step. At 60 frames per second, tick's first call collects 0.0167 s and
	 * returns, the second reaches 0.0333 s, steps once and resets to zero, so the 0.0133 s left
	 * over is dropped.
	 */
	static final float TIMESTEP = 0.02f;
	float CENTRE_WIDTH;
	float CENTRE_HEIGHT;
	/**
	 * Screen size divided by the 1280×800 design size; a 1920×1080 screen gives 1.5 and 1.35, and
	 * aspect_Scale uses the smaller of the two.
	 */
	float scaleX;
	float scaleY;
	float bg_land_speed;
	float layer_speed;
	/**
	 * Height in pixels of the chocolate strip; the spawn methods take it off the vertical range so
	 * items are never placed behind the strip.
	 */
	float chocalte_size;
	float last_delta = 0;
	/**
	 * Screen centre of the first chocolate strip when it is flush with the left edge; tick uses
	 * its x both as the wrap threshold and as the base for the new position.
	 */
	CGPoint choclate_origen;
	int myScore = 0;
	int highscore = 0;
	boolean isGameStart = false;
	/**
	 * Set only while the four update loops are scheduled, so schedule_All_Function and
	 * unschedule_All_Function never register or remove them twice.
	 */
	boolean isTickSchedule = false;
	boolean isFirstFrame = true;
	boolean resetLock = false;
	/**
	 * When true, the next tap also gives the bird a horizontal impulse back toward its home x;
	 * move_Bird_Back_Default_Loc sets it and apply_Force_To_Bird clears it.
	 */
	boolean is_Bird_Move = false;
	/**
	 * Makes the "high score" label appear at most once per run; it also selects the background of
	 * the game-over popup.
	 */
	boolean runHighScoreAnimation = false;
	CGSize winSize;
	/**
	 * Queue of prebuilt frames. update_moving_layer takes from the front each time a moving frame
	 * scrolls off, and createFrame refills it.
	 */
	ArrayList<Frame> frames;
	private static final int TOFEE_TAG = 20;
	private static final int COUNT_DOWN_TAG = 999998;
	/**
	 * Scale for each physics shape name, passed to GB2ShapeCache so that the loaded fixtures match
	 * the sprite sizes; createFan compares a fan sprite's scale with the "hurdle_100s" entry to
	 * choose its shape.
	 */
	HashMap<String, Float> ScalingFactor;
	final int ASSET_AVAILABLE_WIDTH = 1280;
	final int ASSET_AVAILABLE_HEIGHT = 800;
	/**
	 * Per-call pixel speeds for the land and the frame layers; doAction switches to the supersonic
	 * pair and change_bird_to_normal restores the normal pair.
	 */
	float land_supersonic_speed = 16;
	float land_normal_speed = 7;
	float layer_supersonic_speed = 15;
	float layer_normal_speed = 5;
	/**
	 * Counts of stacked pickups for each timed bonus; each scheduled undo call removes one, and
	 * the effect ends only when the count reaches zero.
	 */
	int superSonic_count = 0;
	int pizaa_count = 0;
	int sheild_count = 0;
	/**
	 * Tag value of the shield glow sprite, used to look it up with getChildByTag.
	 */
	int glow = 10000;
	/**
	 * Points given per toffee; the tag 5 bonus raises it and restart sets it back to 1.
	 */
	private int multiplier = 1;
	protected GB2ShapeCache cache;
	protected GLESDebugDraw debugDraw;
	public final int BIRD_TAG = 1212;
	/**
	 * Number of bonus images (bonus_1 to bonus_6), whose numbers also become the sprite tags that
	 * doAction switches on.
	 */
	private final int MAX_BONUS = 6;
	/**
	 * Highest hurdle tag; hurdles use tags 100 to 102, and setUp_toffee uses MAX_HURDLE - 99 = 3
	 * as its minimum toffee count.
	 */
	private final int MAX_HURDLE = 102;
	/**
	 * Number of frames createFrame fills the queue up to.
	 */
	final float MAX_FRAME_SIZE = 10;
	/**
	 * Kinematic bodies of the fan hurdles now in the world; update_moving_layer moves each one to
	 * its sprite every frame, and it drops any whose sprite link has been cleared.
	 */
	ArrayList<Body> fan = new ArrayList<Body>();
	static final String PREFERNEC_NAME = "com.drarovio";
	static final String HIGH_SCORE = "highScore";
	private float BIRD_FORCE_NORMAL = 15.f;
	private float BIRD_FORCE_HEAVY = 10.f;
	// #########################

	// #### Moving Frame Varibles ########
	static Frame moving_Frame1;
	static Frame moving_Frame2;
	float imagesSpeed = 0.02f;
	// ###################################
	private float fanSpeed = 300f;

	// load the native box2d library
	static {
		// Loads the native library behind the Box2D classes; it runs when the class initialises,
		// before any World is created.
		System.loadLibrary("gdx");
	}

	// *
	// * creates and return the scene
	// *
	public static CCScene createGamePlayScene() {
		CCScene scene = CCScene.node();
		// The gradient layer is given white at alpha 90 as its colour.
		GamePlay gamePlayLayer = new GamePlay(new ccColor4B(255, 255, 255, 90));
		scene.addChild(gamePlayLayer);
		return scene;
	}

	// *
	// * initialize
	// *
	protected GamePlay(ccColor4B color) {
		super(color);
		// The order is required: initialize_Variable sets scaleX and scaleY, which
		// load_ScalingFactor needs, and setUpLevel hands ScalingFactor to the shape cache. Touch
		// stays off while the level is built.
		initialize_Variable();
		setIsTouchEnabled(false);
		// Gives myCCMoveTo a reference to this layer through its static gamePlay field before any
		// of its actions run.
		myCCMoveTo.gamePlay = this;
		load_ScalingFactor();
		setUpLevel();
		setIsTouchEnabled(true);
		// Starts the game_play track with the repeat flag set.
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.game_play,true);

	}

	// *
	// * initliazing all the variable
	// *
	public void initialize_Variable() {
		frames = new ArrayList<Frame>();
		winSize = CCDirector.sharedDirector().winSize();
		bg_land_speed = land_normal_speed;
		layer_speed = layer_normal_speed;
		 // Every run begins in normal form, with no heavy force and the normal scroll speeds.
		 BIRD_FORCE = BIRD_FORCE_NORMAL;
		CENTRE_WIDTH = winSize.width / 2;
		CENTRE_HEIGHT = winSize.height / 2;
		scaleX = winSize.getWidth() / ASSET_AVAILABLE_WIDTH;
		scaleY = winSize.getHeight() / ASSET_AVAILABLE_HEIGHT;
		// Best score stored in the shared preferences, or 0 if none has been saved.
		highscore = Tiny_Bird_start.pref.getInt(HIGH_SCORE, 0);
	}

	// *
	// * setup all objects, bg, bird, frames
	// *
	public void setUpLevel() {
		// The order matters: the shapes must be in the cache before the chocolate bodies are built
		// from it, the world must exist before any body is made, and chocalte_size must be known
		// before createFrame picks spawn ranges. createFrame has to fill the queue before
		// setUpFrame removes two frames from it, and the bird is added last so that it sits above
		// the frames.
		loadBox2dObject("choclatNfan.plist");
		setBackground();
		setUpWorld();
		chocalte_size = setUp_Choclate();
		// The queue is empty at this point, so this builds frames 0 to 9.
		createFrame(2f);
		setUpFrame();
		setUp_score();
		setUp_button();
		useDebugDraw();
		set_Bird();
	}

	// *
	// * setup the pause button
	// *
	private void setUp_button() {
		pause = CCSprite.sprite("Pause.png");
		// Dividing by 0.65 cancels the factor that aspect_Scale applies, and the button is then
		// drawn at 1.5 times the base scale.
		pause.setScale(aspect_Scale(pause, scaleX, scaleY) / (0.65f) * 1.5f);
		// Puts the button flush with the top-right corner, using half its scaled size.
		pause.setPosition(winSize.width - pause.getContentSize().width
				* pause.getScaleX() / 2f, winSize.height
				- pause.getContentSize().height * pause.getScaleY() / 2f);
		addChild(pause);
		// Tag 1 means the game is running and shows the pause icon; tag 0 means it is paused.
		// ccTouchesBegan reads this tag to decide what a tap does.
		pause.setTag(1);
	}

	// *
	// * this function add tornado sprite
	// *
	private void setUp_Tornado() {
		CCSprite tornado = CCSprite.sprite("tornado_1.png");
		tornado.setTag(9999);
		tornado.setScale(aspect_Scale(tornado, scaleX, scaleY) * 1.5f);

		// Starts off screen to the right, at 1.5 screen widths plus the tornado's own width, at
		// mid height.
		tornado.setPosition(CGPoint.ccp(winSize.width * 1.5f
				+ tornado.getContentSize().width * tornado.getScaleX(),
				CENTRE_HEIGHT));

		addChild(tornado);

		CCAnimation anim = CCAnimation.animation("tornado_1.png", 0.05f);
		for (int i = 1; i <= 4; i++) {
			anim.addFrame("tornado_" + i + ".png");
		}
		CCIntervalAction animate = CCAnimate.action(anim);

		CCRepeatForever action = CCRepeatForever.action(animate);

		tornado.runAction(action);

		float time = 2.0f;
		// Crosses to just past the left edge in 2 seconds, then calls tornado_end with the sprite.
		CCSequence seq = CCSequence.actions(myCCMoveTo.action(
				time,
				CGPoint.ccp(-tornado.getContentSize().width
						* tornado.getScaleX(), CENTRE_HEIGHT)), CCCallFuncN
				.action(this, "tornado_end"));
		tornado.runAction(seq);
		if (!SoundEngine.sharedEngine().isMute()) {
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.tornado);
		}
	}

	// *
	// * tornado ending method
	// *
	public void tornado_end(Object obj) {
		// After the tornado both frames are refilled with toffee grids, the loops resume, and then
		// the sprite is removed.
		if (obj != null) {
			setUpBonusFrame();
			resume_for_tornado();
			CCSprite sp = (CCSprite) obj;
			sp.stopAllActions();
			sp.removeSelf();

		}
	}

	// *
	// * loading all the box2d objects from plist
	// *
	public void loadBox2dObject(String plist) {
		// loading the box2d object using GB2ShapeCache class
		if (plist != null) {
			cache = GB2ShapeCache.sharedShapeCache();
			// Loads every shape in the plist, scaled by the ScalingFactor entries and converted
			// with the pixel-per-unit ratio.
			cache.addShapesWithFile(plist, ScalingFactor,
					SCREEN_TO_WORLD_RATIO);
		}

	}

	// *
	// * check for a new high score and align the score node
	// *
	private void alignScore() {

		// Fires at most once per run, the first time the score passes the stored best.
		if (!runHighScoreAnimation && myScore > highscore) {
			runHighScoreAnimation = true;
			new_highScore();

		}

		// The node tagged here is the score container built in setUp_score; it is moved back
		// beside the toffee icon.
		CCNode node = getChildByTag(100000000);
		node.setPosition(
				icon_toffee.getPosition().x
						+ icon_toffee.getContentSize().width
						* icon_toffee.getScaleX(), icon_toffee.getPosition().y);

	}

	// *
	// * high score
	// *
	private void new_highScore() {
		CCLabel label = CCLabel.makeLabel("high score", "tiny_bird.ttf", 50);
		label.setPosition(CENTRE_WIDTH, CENTRE_HEIGHT);
		addChild(label, 0);
		label.setScale(aspect_Scale(label, scaleX, scaleY) / (0.65f));
		CCMoveTo act = CCMoveTo.action(0.5f, CGPoint.ccp(CENTRE_WIDTH,
				CENTRE_HEIGHT * 1.5f));
		CCSequence seq = CCSequence.actions(CCFadeOut.action(1f),
				CCCallFuncN.action(this, "end_highScore_Animation"));
		// The two actions run at once: the label rises for 0.5 s while a 1 s fade runs, and after
		// the fade the label is removed.
		label.runAction(act);
		label.runAction(seq);

	}

	// *
	// * ending the high score
	// *
	public void end_highScore_Animation(Object obj) {
		if (obj != null) {
			CCLabel lable = (CCLabel) obj;
			lable.removeSelf();
		}
	}

	// *
	// * setup the scoring system, my score, toffee count and all
	// *
	private void setUp_score() {
		// scor holds the multiplier and the score and carries the tag that alignScore looks up;
		// tofee holds the toffee icon.
		CCNode scor = CCNode.node();
		CCNode tofee = CCNode.node();
		scor.setTag(100000000);
		icon_toffee = CCSprite.sprite("tofee.png");
		icon_toffee.setScale(aspect_Scale(icon_toffee, scaleX, scaleY) * 0.8f);
		icon_toffee.setPosition(CGPoint.ccp(icon_toffee.getContentSize().width
				* icon_toffee.getScaleX(), winSize.height
				- icon_toffee.getContentSize().height
				* icon_toffee.getScaleY()));

		toffee = CCLabel.makeLabel("  " + toffee_count, "tiny_bird.ttf", 20);
		toffee.setPosition(icon_toffee.getContentSize().width
				* icon_toffee.getScaleX() + toffee.getContentSize().width,
				winSize.height - toffee.getContentSize().height);
		toffee.setAnchorPoint(0, 1);

		scor.setPosition(
				icon_toffee.getPosition().x
						+ icon_toffee.getContentSize().width
						* icon_toffee.getScaleX(), icon_toffee.getPosition().y);

		tofee.addChild(icon_toffee);
		addChild(tofee);
		// A bitmap label whose characters are 216×244 cells starting at '0'.
		multi = CCLabelAtlas.label(" " + multiplier + ":", "font.png", 216,
				244, '0');
		// These local scales hide the fields. They size the label to 8% of the screen width and 7%
		// of its height, so on a 1280-wide screen it is 0.08 × 1280 ≈ 102 pixels wide whatever its
		// atlas width.
		float scaleX = winSize.getWidth() / multi.getWidth();
		float scaleY = winSize.getHeight() / multi.getHeight();
		scaleX *= 0.08f;
		scaleY *= 0.07f;
		multi.setScaleX(scaleX);
		multi.setScaleY(scaleY);
		multi.setAnchorPoint(0, 0.5f);

		toffee.setString("  " + toffee_count);
		multi.setString(multiplier + ":");
		float fontSize = 20 * Tiny_Bird_start.deviceDensity;
		score = CCLabel.makeLabel(" " + myScore, "tiny_bird.ttf", fontSize);
		// score becomes a child of scor, so this position is relative to scor's own position.
		score.setPosition(scor.getPosition().x - multi.getContentSize().width
				* multi.getScaleX(), scor.getPosition().y
				- (winSize.height - multi.getContentSize().height
						* multi.getScaleY() / 2f));
		score.setAnchorPoint(0, 0.3f);
		scor.addChild(multi);
		scor.addChild(score);

		scor.setPosition(
				icon_toffee.getPosition().x
						+ icon_toffee.getContentSize().width
						* icon_toffee.getScaleX(), icon_toffee.getPosition().y);

		addChild(scor);
		score.setString("  " + myScore);

	}

	// *
	// * creating two frame so that background moves smoothly
	// *
	private void setUpFrame() {
		// Takes the first two queued frames, which needs at least two in the queue, and places the
		// second one frame-width to the right of the first.
		moving_Frame1 = frames.remove(0);
		moving_Frame2 = frames.remove(0);
		moving_Frame1.layer.setPosition(0, 0);
		moving_Frame2.layer.setPosition(moving_Frame1.layer.getContentSize().width,
						0);
		addChild(moving_Frame1.layer);
		addChild(moving_Frame2.layer);

	}

	// *
	// * fill the all the frames
	// *
	public void createFrame(float dt) {
		// Refills only when fewer than six frames are left. With five queued, i starts at 4 and
		// frames 4 to 9 are added, giving eleven; i affects only fill_frame's even/odd and frame-0
		// choices.
		if (MAX_FRAME_SIZE - frames.size() > 4) {
			int i = frames.size() == 0 ? 0 : frames.size() - 1;
			for (; i < MAX_FRAME_SIZE; i++) {
				frames.add(fill_frame(i));
			}

		}
	}

	// ############# GAME OVER METHOD WHEN BIRD IS DEAD
	// ###################

	// *
	// * Game over popup
	// *
	void create_GameOverPopUp() {
		CCSprite popUp;
		// A different background is used when a new best was reached in this run.
		if (!runHighScoreAnimation) {
			popUp = CCSprite.sprite("G_O_bg.png");
		} else {
			popUp = CCSprite.sprite("G_O_bg_hS.png");
		}
		CCSprite centre = CCSprite.sprite("G_O_centre.png");
		CCLabel score = CCLabel.makeLabel(myScore + "", "tiny_bird.ttf", 25);
		CCLabel toffe = CCLabel.makeLabel(toffee_count + "", "tiny_bird.ttf",
				15);

		score.setColor(new ccColor3B(179, 80, 160));
		toffe.setColor(new ccColor3B(65, 183, 200));

		popUp.setPosition(winSize.width / 2f, winSize.height / 2f);
		// Placed in the popup's own coordinates, a little above its middle.
		centre.setPosition(CGPoint.ccp(popUp.getContentSize().width / 2f,
				popUp.getContentSize().height / 2.2f));

		toffe.setPosition(
				centre.getContentSize().width * (0.9f),
				centre.getContentSize().height / 2f
				);

		toffe.setAnchorPoint(1, .5f);
		toffe.setString(toffee_count + "");
		centre.addChild(toffe);

		// Puts the score above the centre panel, at its top edge plus 1.2 times the label height.
		score.setPosition(
				centre.getPosition().x,
				centre.getPosition().y
						+ centre.getContentSize().height / 2f
						* centre.getScaleY() + score.getContentSize().height
						* 1.2f * score.getScaleY());

		popUp.addChild(score);
		popUp.addChild(centre);
		score.setString(myScore + "");

		// create and initialize the buttons
		CCMenuItemImage item1 = CCMenuItemImage.item("menu_normal.png",
				"menu_selected.png", "menu_normal.png", this, "mainMenu");
		CCMenuItemImage item2 = CCMenuItemImage.item("play_again_normal.png",
				"play_again_selected.png", "play_again_normal.png", this,
				"restart");
		CCMenuItemImage item3 = CCMenuItemImage.item("fb_normal.png",
				"fb_selected.png", null, this, "share_on_fb");
		CCMenu menu = CCMenu.menu(item1, item2, item3);
		menu.alignItemsHorizontally(20);
		menu.setPosition(centre.getPosition().x,
				centre.getPosition().y - centre.getContentSize().height * 1.5f);
		popUp.addChild(menu);

		// This tag marks the popup; the touch handler ignores resume taps while a node with this
		// tag exists, and restart removes it.
		popUp.setTag(1000001);
		popUp.setScale(aspect_Scale(popUp, scaleX, scaleY) * 2f);
		addChild(popUp);

	}

	// * share button on FB when game is over
	public void share_on_fb(Object obj) {
		// The share text uses the stored best score, not the score of the run just ended.
		int score = Tiny_Bird_start.pref.getInt(HIGH_SCORE, 0);
		FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
				CCDirector.sharedDirector().getActivity()).setLink(
				"https://game-page.example/").setCaption("")
				.setDescription("New High Score: " + score).build();
		// The pending dialog call is handed to uiHelper so that its result can be handled later.
		Tiny_Bird_start.uiHelper.trackPendingDialogCall(shareDialog.present());

	}

	// *
	// * restart after game is over this will reset variable
	// *
	public void restart(Object obj) {
		// Setting the shield count to 1 lets the hide_shield(0) call in resetBird bring it down to
		// exactly 0 and hide the glow.
		sheild_count = 1;
		toffee_count = 0;
		myScore = 0;
		multiplier = 1;

		// Makes sure the bird's circle fixture is not a sensor, so it collides again in the new
		// run.
		Fixture fix = birdBody.getFixtureList().get(0);
		fix.setSensor(false);
		runHighScoreAnimation = false;
		multi.setString(multiplier + ":");
		score.setString("  " + myScore);
		toffee.setString("  " + toffee_count);
		alignScore();
		resetBird();
		// The popup is removed last; until it is gone, taps cannot resume the game.
		getChildByTag(1000001).removeSelf();
	}

	// *
	// * go back to the main menu
	// *
	public void mainMenu(Object obj) {
		// Switches the music back to the menu track with the repeat flag set before changing
		// scene.
		SoundEngine.sharedEngine().playSound(
				CCDirector.sharedDirector().getActivity(),
				R.raw.main_menu, true);
		CCScene scene = CCScene.node();
		scene.addChild(new mainMenu());
		CCDirector.sharedDirector().replaceScene(scene);
	}

	// *
	// * load all the scaling factor in one hashmap to aspect the image
	// according to screen
	// *
	private void load_ScalingFactor() {
		// Builds one entry per shape name: bonus_1 to bonus_6, two sizes of hurdle_100 (0.8 and
		// 1.1 times its scale), hurdle_101, hurdle_102, and the chocolate scaled to the screen
		// width.
		ScalingFactor = new HashMap<String, Float>();
		for (int i = 1; i <= MAX_BONUS; i++) {
			CCSprite sp = CCSprite.sprite("bonus_" + i + ".png");
			ScalingFactor.put("bonus_" + i, aspect_Scale(sp, scaleX, scaleY));
		}

		for (int i = 100; i <= MAX_HURDLE; i++) {
			if (i == 100) {
				CCSprite sp = CCSprite.sprite("hurdle_" + i + ".png");
				float factor = aspect_Scale(sp, scaleX, scaleY);
				ScalingFactor.put("hurdle_" + i + "s", factor * 0.8f);
				ScalingFactor.put("hurdle_" + i + "l", factor * 1.1f);
			} else {
				CCSprite sp = CCSprite.sprite("hurdle_" + i + ".png");
				ScalingFactor.put("hurdle_" + i, aspect_Scale(sp, scaleX, scaleY));
			}
		}

		CCSprite sp = CCSprite.sprite("choclate.png");
		ScalingFactor.put("choclate", winSize.width / sp.getContentSize().width);
	}

	// *
	// * return the actual position of hurdle
	// *
	private CGPoint cal_Actual_Position(CCSprite sp) {
		// Frame layers only ever move sideways, so adding the parent's x to the sprite's x gives
		// its screen position while the sprite's y is kept as it is.
		CGPoint p = sp.getParent().getPosition();
		CGPoint p1 = sp.getPosition();
		return CGPoint.ccp(p.x + p1.x, p1.y);
	}

	// ################################################
	// ############## Fan creation
	// ################################################### *
	// * create and add the fan to the world
	// *
	public void createFan(CCSprite sprite) {
		// A kinematic body spins at a set rate and is not pushed by the bird. The float comparison
		// works because setUp_hurdle took the sprite's scale from these same map entries.
		BodyDef def = new BodyDef();
		def.type = BodyType.KinematicBody;
		def.position.set(screenToWorld(cal_Actual_Position(sprite)));
		Body body = world.createBody(def);
		if (ScalingFactor.get("hurdle_100s") == sprite.getScale()) {
			cache.addFixturesToBody(body, "hurdle_100s");
			sprite.setAnchorPoint(cache.anchorPointForShape("hurdle_100s"));
		} else {
			cache.addFixturesToBody(body, "hurdle_100l");
			sprite.setAnchorPoint(cache.anchorPointForShape("hurdle_100l"));
		}

		// Converts degrees to radians (300° ≈ 5.24 rad/s) and picks the direction of spin at
		// random.
		float angle = (float) (fanSpeed * (Math.PI / 180));
		Random r = new Random();
		int choice = r.nextInt(2);
		if (choice == 0) {
			body.setAngularVelocity(-angle);
		} else
			body.setAngularVelocity(angle);
		// The sprite link lets tick recognise the body as a fan by tag 100 and lets
		// update_moving_layer move the body with the sprite.
		body.setUserData(sprite);
		fan.add(body);

	}

	// ##################################################################
	// ############ Choclate Creation
	// ################################################### *
	// create and add choclate to the world
	// *
	public float setUp_Choclate() {
		CCSprite sprite = CCSprite.sprite("choclate.png");
		sprite.setScale(winSize.width / sprite.getContentSize().width);
		choclate_origen = CGPoint
				.ccp(sprite.getContentSize().width * sprite.getScaleX() / 2.1f,
						winSize.height - sprite.getContentSize().height
								* sprite.getScaleY() / 3f);
		// Puts the strip flush with the top-left corner; both strips are screen-wide, so together
		// they cover two screen widths.
		choclate_origen = CGPoint
				.ccp(sprite.getContentSize().width * sprite.getScaleX() / 2f,
						winSize.height - sprite.getContentSize().height
								* sprite.getScaleY() / 2f);
		sprite.setPosition(choclate_origen);
		addChild(sprite);
		BodyDef def = new BodyDef();
		def.type = BodyType.KinematicBody;
		def.position.set(screenToWorld(sprite.getPosition()));
		chocalate1 = world.createBody(def);
		cache.addFixturesToBody(chocalate1, "choclate");
		chocalate1.setUserData(sprite);

		CCSprite extra = CCSprite.sprite("choclate.png");
		// Both strips use the same texture, so scaling by the first sprite's content width gives
		// the same size.
		extra.setScale(winSize.width / sprite.getContentSize().width);
		extra.setPosition(sprite.getPosition().x
				+ sprite.getContentSize().width * sprite.getScaleX(),
				sprite.getPosition().y);
		addChild(extra);
		BodyDef def1 = new BodyDef();
		def1.type = BodyType.KinematicBody;
		def1.position.set(screenToWorld(extra.getPosition()));
		chocalate2 = world.createBody(def1);
		cache.addFixturesToBody(chocalate2, "choclate");
		chocalate2.setUserData(extra);
		chocalate1.setLinearDamping(0f);
		chocalate2.setLinearDamping(0f);
		// Both strips move left at 10 world units per second, which is 200 pixels per second when
		// the ratio is 20; tick wraps them as they leave the screen.
		chocalate1.setLinearVelocity(-10f, 0);
		chocalate2.setLinearVelocity(-10, 0);
		// The scaled height of the strip, stored as chocalte_size.
		return sprite.getContentSize().height * sprite.getScaleY();
	}

	public void useDebugDraw() {
		// Debug drawing built for the world at the same pixel-per-unit ratio.
		debugDraw = new GLESDebugDraw(world, SCREEN_TO_WORLD_RATIO);

	}

	// ###############################################################################
	// ########## Set up Background
	// ###########################################################
	// *
	// initialize, scaled and add background to screen
	// *
	public void setBackground() {
		bg_land = CCSprite.sprite("bg_land.png");
		bg_land_extra = CCSprite.sprite("bg_land.png");
		bg_blur_extra = CCSprite.sprite("bg_main.png");
		bg_blur = CCSprite.sprite("bg_main.png");
		// The blurred background is stretched to twice the screen width, so each of its two copies
		// covers two screens.
		float scaleX = winSize.getWidth() / bg_blur.getTexture().getWidth() * 2;
		float scaleY = winSize.getHeight() / bg_blur.getTexture().getHeight();
		bg_blur.setScaleX(scaleX);
		bg_blur.setScaleY(scaleY);
		bg_blur_extra.setScaleX(scaleX);
		bg_blur_extra.setScaleY(scaleY);

		scaleX = winSize.getWidth() / bg_land.getTexture().getWidth();
		scaleY = winSize.getHeight() / bg_land.getTexture().getHeight();
		bg_land.setScaleX(scaleX);
		bg_land.setScaleY(scaleY);

		bg_land_extra.setScaleX(scaleX);
		bg_land_extra.setScaleY(scaleY);
		bg_blur.setPosition(CGPoint.ccp(bg_blur.getContentSize().width
				* bg_blur.getScaleX() / 2f, bg_blur.getContentSize().height
				* bg_blur.getScaleY() / 2f));
		bg_land.setPosition(CGPoint.ccp(bg_land.getContentSize().width
				* bg_land.getScaleX() / 2f, bg_land.getContentSize().height
				* bg_land.getScaleY() / 2f));
		// Each extra copy starts centred at 1.5 widths, flush against the right edge of the first
		// copy, so the pair scroll side by side.
		bg_land_extra.setPosition(CGPoint.ccp(bg_land_extra
				.getContentSize().width * bg_land_extra.getScaleX() * 1.5f,
				bg_land_extra.getContentSize().height
						* bg_land_extra.getScaleY() / 2f));
		bg_blur_extra.setPosition(CGPoint.ccp(bg_blur_extra.getContentSize().width
				* bg_blur_extra.getScaleX() * 1.5f, bg_blur_extra
				.getContentSize().height
				* bg_blur_extra.getScaleY() / 2f));

		addChild(bg_blur);
		addChild(bg_blur_extra);
		addChild(bg_land);
		addChild(bg_land_extra);

	}

	// ##########################################################################################
	// ########## Set Up Bird
	// #########################################################################
	// *
	// * create and add bird to the screen
	// *
	public void set_Bird() {
		// creating bird and perform scaling on it
		bird = CCSprite.sprite("bird_1.png");
		bird.setScale(aspect_Scale(bird, scaleX, scaleY) * 0.8f);
		// Home position: x is a fifth of the screen width (256 on a 1280-wide screen) and y is the
		// height divided by 1.7.
		bird.setPosition(CGPoint.ccp(CENTRE_WIDTH / 2.5f, winSize.height / (1.7f)));
		bird.setTag(BIRD_TAG);
		// creating start label
		CCSprite start_loc = CCSprite.sprite("start.png");
		start_loc.setScale(aspect_Scale(start_loc, scaleX, scaleY));
		// The start prompt sits just below the bird. Its tag is also used as a flag: while it is
		// visible the game has not started yet.
		start_loc.setPosition(bird.getPosition().x,
				bird.getPosition().y
						- (bird.getContentSize().height * bird.getScaleY() / 8f + start_loc
								.getContentSize().height
								* start_loc.getScaleY() / 2f));
		start_loc.setTag(1100011);
		addChild(start_loc);
		
		// creating layer beneath bird
		CCSprite glow = CCSprite.sprite("Glow_Round.png");
		// The shield glow shares the bird's scale and stays hidden until a shield is picked up.
		glow.setTag(this.glow);
		glow.setScale(bird.getScale());
		glow.setVisible(false);
		
		// creating the spaceship over bird
		CCSprite superSonic = CCSprite.sprite("superSonci_bird.png");
		superSonic.setTag(SUPERSONIC_TAG);
		superSonic.setScale(bird.getScale());
		superSonic.setVisible(false);
		
		// Glow and supersonic sprites sit at z 0 and the bird at z 5, so the bird draws above
		// them.
		addChild(glow,0);
		addChild(bird,5);
		addChild(superSonic,0);

		// The body is built from the bird's current position, so the sprite must be placed first.
		setUp_Bird();
		// schedule for move bird back to default loc
		schedule("move_Bird_Back_Default_Loc", 5f);

	}

	public void gameToggle(Object obj) {

	}

	// *
	// * handle the all the touches on screen
	// *
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CGPoint.ccp(event.getX(), event.getY());
		// Touch coordinates are converted to GL space, origin bottom-left, to match the sprite
		// bounding boxes.
		location = CCDirector.sharedDirector().convertToGL(location);
		CCSprite sprite = (CCSprite) getChildByTag(1100011);
		// The pause button only responds after the start prompt is hidden, meaning the game has
		// started at least once.
		if (pause != null && pause.getBoundingBox().contains(location.x, location.y) && sprite!= null && !sprite.getVisible()
				) {
			// will be called when click on pause button
			if (isGameStart) {
				gamePause();
				pause.setTexture(CCSprite.sprite("resume.png").getTexture());
				pause.setTag(0);
			} else {
				pause.setTexture(CCSprite.sprite("Pause.png").getTexture());
				pause.setTag(1);
				// Resuming is skipped while the game-over popup is showing.
				if (getChildByTag(1000001) == null) {
					gameResume();
					apply_Force_To_Bird();
				}

			}

		} else if (pause.getTag() == 1) {
			// will be called when player will tap on screen after pause
			if (isGameStart) {
				if (!SoundEngine.sharedEngine().isMute()) {
					SoundEngine.sharedEngine().playEffect(
							CCDirector.sharedDirector().getActivity(),
							R.raw.on_tap);
				}
				apply_Force_To_Bird();
			} else {
				if (getChildByTag(1000001) == null) {
					// First tap of a run: removes any leftover dead-bird sprite (tag 2000), starts
					// the loops, makes the bird jump and hides the start prompt.
					removeChildByTag(2000, true);
					gameResume();
					apply_Force_To_Bird();
					getChildByTag(1100011).setVisible(false);
				}
			}

		}

		return super.ccTouchesBegan(event);
	}

	// *
	// * apply for to the bird
	// *
	private void apply_Force_To_Bird() {
		if (birdBody != null) {
			// Sets the velocity rather than adding an impulse, so every tap gives the same upward
			// speed however fast the bird is falling; with density 2 that speed is 15 × 2 = 30.
			birdBody.setLinearVelocity(new Vector2(0,
					BIRD_FORCE * Tiny_Bird_start.deviceDensity));
			if (is_Bird_Move) {
				// The impulse is proportional to the distance from home x and the bird's mass,
				// divided by 121. For mass 1, home 6.4, bird at 8.4 and angle 0: 2 × 1 × (−2) /
				// 121 ≈ −0.033.
				float x = (float) ((2 * birdBody.getMass()
						* (CENTRE_WIDTH / 2.5f / SCREEN_TO_WORLD_RATIO - birdBody.getPosition().x) / (11 * 11)) * Math
						.cos(birdBody.getAngle()));
				birdBody.applyLinearImpulse(new Vector2(x, 0),
						birdBody.getPosition(), true);
				is_Bird_Move = false;
			}
		}
	}

	// *
	// * will start the game
	// *
	private void startGame() {
		isGameStart = true;
		removeChildByTag(2000, true);
		if (world != null) {
			// Puts gravity back to its default before the loops start.
			world.setGravity(DEFAULT_GRAVITY);
		}
		schedule_All_Function();
	}

	// *
	// * pause the game and handle the game over
	// *
	private void gameOver() {

		// The check on visibility stops a second collision in the same step from running the
		// game-over sequence again.
		if (bird.getVisible()) {
			if (!SoundEngine.sharedEngine().isMute()) {
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.on_dead);
			}
			// Touch stays off while the dead bird rises for 4 s; AnimationEnd then shows the popup
			// and turns touch back on.
			setIsTouchEnabled(false);
			isGameStart = false;
			gamePause();
			bird.stopAllActions();
			end_All_Bonuses();
			bird.setVisible(false);
			CCSprite sp = CCSprite.sprite("dead_bird.png");
			sp.setScale(aspect_Scale(sp, scaleX, scaleY));
			sp.setPosition(bird.getPosition());
			sp.setTag(2000);
			addChild(sp);
			CCMoveBy act = CCMoveBy
					.action(4f, CGPoint.ccp(winSize.width / 2f, winSize.height
							+ sp.getContentSize().height));
			CCSequence seq = CCSequence.actions(act,
					CCCallFuncN.action(this, "AnimationEnd"));
			sp.runAction(seq);
			// The new best is written to preferences straight away and kept in highscore.
			if (myScore > highscore) {
				Tiny_Bird_start.pref.edit()
						.putInt(HIGH_SCORE, myScore).commit();
				highscore = myScore;
			}
		}
	}

	// *
	// * after the game over, all bonus get finish
	// *
	synchronized void end_All_Bonuses() {
		// The scheduled undo calls are removed first. Each counter is then set to zero and its
		// undo runs once with -10101, which tells it not to unschedule itself or restart the bird
		// animation.
		unschedule("change_bird_to_normal");
		unschedule("make_bird_to_slim");
		unschedule("hide_shield");
		if (sheild_count > 0) {
			sheild_count = 0;
			hide_shield(-10101);
		}
		if (superSonic_count > 0) {
			superSonic_count = 0;
			change_bird_to_normal(-10101);
		}
		if (pizaa_count > 0) {
			pizaa_count = 0;

			make_bird_to_slim(-10101);
		}
	}

	// *
	// * will be called when the dead bird animation ends, shows the game over popup
	// *
	public void AnimationEnd(Object node) {
		// Called when the dead-bird rise finishes: removes the sprite, shows the popup and turns
		// touch back on.
		CCSprite sp = (CCSprite) node;
		sp.removeSelf();
		create_GameOverPopUp();
		setIsTouchEnabled(true);
	}

	// *
	// * running animation for bird
	// *
	private void start_bird_animation() {
		// Two frames alternate every 0.08 s, repeating until stopAllActions is called.
		CCAnimation anim = CCAnimation.animation("bird.png", 0.08f);
		anim.addFrame("bird_1.png");
		anim.addFrame("bird_2.png");
		CCIntervalAction animAction = CCAnimate.action(anim);
		bird.runAction(CCRepeatForever.action(animAction));
	}

	// ######################################################################
	// ############## Schedulinig functions
	// ###################################################
	// *
	// * scheduling of all loops
	// *
	public void schedule_All_Function() {
		if (!isTickSchedule) {
			isTickSchedule = true;
			// Three loops run every frame; createFrame runs every 1.5 s to keep the queue full.
			schedule("updateImages");
			schedule("createFrame", 1.5f);
			schedule("tick");
			schedule("update_moving_layer");
		}
	}

	// *
	// * unscheduling all the loops
	// *
	public void unschedule_All_Function() {
		if (isTickSchedule) {
			isTickSchedule = false;
			unschedule("updateImages");
			unschedule("createFrame");
			unschedule("tick");
			unschedule("update_moving_layer");

		}
	}

	// ###############################################################
	// #### bird repositioning method
	public void move_Bird_Back_Default_Loc(float dt) {

		// Only when the bird is more than one bird width from home does this set is_Bird_Move, so
		// the next tap pushes it back. For a 64-pixel-wide bird at x 356 with home 256, diff 100
		// qualifies.
		if (isGameStart && !is_Bird_Move) {
			float diff = bird.getPosition().x - CENTRE_WIDTH / 2.5f;
			CCSequence seq = null;
			
			if (diff > bird.getContentSize().width * bird.getScaleX()) {
				seq = CCSequence.actions(CCMoveBy.action(1f,
						CGPoint.ccp(-diff, 0)), CCCallFuncN.action(this,
						"end_Bird_Movement"));

			} else if (diff < -bird.getContentSize().width * bird.getScaleX()) {
				seq = CCSequence.actions(CCMoveBy.action(1f,
						CGPoint.ccp(-diff, 0)), CCCallFuncN.action(this,
						"end_Bird_Movement"));

			}
			
			if(isGameStart)
			{
				if(layer_normal_speed<=25
						)
				{
					float x=0;
					float y=0;
					land_supersonic_speed+=x;
					land_normal_speed+=x;
					layer_supersonic_speed+=y;
					layer_normal_speed+=y;
				}
			}

			if (isGameStart && isTickSchedule && seq != null) {
				is_Bird_Move = true;
			}
		}
	}

	// *
	// * ending the bird movement
	// *
	public void end_Bird_Movement(Object obj) {
		// Clears the pending push-back once the callback arrives with its node.
		if (obj != null) {
			is_Bird_Move = false;
		}
	}

	// ##########################################################
	// ############### Updating the frame ##########################
	public void updateImages(float dt) {
		// Both background pairs move only while the game is running.
		if (isTickSchedule && isGameStart) {
			update_Bg_Blur();
			update_bg_land();

		}
	}

	// **
	// * it will update the frames regularly so that
	// * user will feel that background is moving
	// *
	public void update_moving_layer(float dt) {

		// get the current position of the frames
		CGPoint old = moving_Frame1.layer.getPosition();
		CGPoint old_extra = moving_Frame2.layer.getPosition();

		// decrease the position of frame
		old.x = old.x - (layer_speed * Tiny_Bird_start.deviceDensity);
		old_extra.x = old_extra.x - (layer_speed * Tiny_Bird_start.deviceDensity);

		// set the position
		moving_Frame2.layer.setPosition(old_extra);
		moving_Frame1.layer.setPosition(old);
		// Once a layer is a full width off the left, it is replaced by the next queued frame,
		// moved right by the amount it overshot. Width 1280 reached at −1285 gives diff 5 and a
		// new x of 1275.
		if (old.x <= moving_Frame1.layer.getContentSize().width * -1f) {

			moving_Frame1.layer.removeSelf();
			moving_Frame1 = frames.remove(0);
			addChild(moving_Frame1.layer);
			float diff = Math.abs(old.x)
					- moving_Frame1.layer.getContentSize().width;
			old.x = moving_Frame1.layer.getContentSize().width - diff;

			moving_Frame1.layer.setPosition(old);
			// This flag tells runnable which frame just came in, so it must be set before run is
			// called.
			isFirstFrame = true;
			// Hurdles only get bodies or animations when their frame comes on screen, not when
			// they are built.
			runnable.run();

		}
		if (old_extra.x <= moving_Frame2.layer.getContentSize().width * -1f) {
			moving_Frame2.layer.removeSelf();
			moving_Frame2 = frames.remove(0);

			addChild(moving_Frame2.layer);
			float diff = Math.abs(old_extra.x)
					- moving_Frame2.layer.getContentSize().width;
			old_extra.x = moving_Frame2.layer.getContentSize().width - diff;
			moving_Frame2.layer.setPosition(old_extra);
			isFirstFrame = false;
			runnable.run();

		}
		// Moves each fan body to its sprite's screen position and keeps its angle. Bodies whose
		// sprite link was cleared are collected first and removed afterwards, because removing
		// from a list while iterating over it throws in Java.
		if (fan == null || fan.size() == 0)
			return;
		ArrayList<Body> tmp = new ArrayList<Body>();
		for (Body bd : fan) {
			CCSprite sp = (CCSprite) bd.getUserData();
			if (sp == null) {
				tmp.add(bd);
				continue;
			}
			synchronized (bd) {
				Vector2 v = screenToWorld(cal_Actual_Position(sp));
				bd.setTransform(v, bd.getAngle());
			}
		}
		for (Body bd : tmp) {
			fan.remove(bd);
		}

	}

	/**
	 * Sets up the hurdles of whichever frame isFirstFrame names.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (isFirstFrame) {
				addHurdleInWorld(moving_Frame1.elements);
			} else {
				addHurdleInWorld(moving_Frame2.elements);

			}

		}
	};

	// *
	// * get the hurdle from the moving frame and put into world
	// *
	private void addHurdleInWorld(ArrayList<CCSprite> elements) {
		// Goes through the frame's sprites and passes each hurdle on to which_Hurdle.
		for (int i = 0; i < elements.size(); i++) {
			CCSprite sp = elements.get(i);
			if (ishurdle(sp)) {
				which_Hurdle(sp);
			}
		}

	}

	// *
	// * figure out which hurdle is it like fan,rocket or spaceship
	// *
	private void which_Hurdle(CCSprite sp) {
		// Tag 100 is a fan (physics body), 101 a space ship (up-and-down animation), 102 a rocket
		// (flies left).
		if (sp.getTag() == 100) {
			createFan(sp);
		} else if (sp.getTag() == 101) {
			start_Space_Ship_Movement(sp);
		} else if (sp.getTag() == 102) {
			fire_rocket(sp);
		}

	}

	// ############ ROCKET EFFECT
	// #################################################### *
	// *
	// * creating and running rocket on screen
	// *
	private void fire_rocket(CCSprite sp) {
		CCAnimation anim = CCAnimation.animation("hurdle_101.png", 0.1f);
		anim.addFrame("hurdle_102_a.png");
		anim.addFrame("hurdle_102.png");
		CCIntervalAction animAct = CCAnimate.action(anim);
		CCRepeatForever action = CCRepeatForever.action(animAct);
		// The target is given in layer coordinates; adding the parent's x puts it at screen x =
		// −half the width, just past the left edge, reached in 2 seconds.
		CGPoint pos = CGPoint.ccp(-(sp.getParent().getPosition().x + sp
				.getContentSize().width * sp.getScaleX() / 2f), sp.getPosition().y);
		CCSequence act = CCSequence.actions(CCSequence.actions(CCMoveTo.action(
				2, pos)), CCCallFuncN.action(this, "removeRocket"));
		sp.runAction(action);
		sp.runAction(act);
		if (!SoundEngine.sharedEngine().isMute()) {
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.on_rocket);
		}
	}

	// *
	// * removing rocket
	// *
	public void removeRocket(Object obj) {
		((CCSprite) obj).setVisible(false);

	}

	// ############### SPACE SHIP MOVEMENT
	// ####################################################### *
	// * running animation on space ship
	// *
	private void start_Space_Ship_Movement(CCSprite sp) {
		CCAnimation anim = CCAnimation.animation("hurdle_101.png", 0.1f);
		anim.addFrame("hurdle_101_a.png");
		anim.addFrame("hurdle_101.png");
		CCIntervalAction animAct = CCAnimate.action(anim);
		CCRepeatForever action = CCRepeatForever.action(animAct);
		// The first move goes down to where the ship's bottom touches the screen bottom, over 3 s.
		CGPoint pos = CGPoint.ccp(sp.getPosition().x, sp.getContentSize()
				.height * sp.getScaleY() / 2f);

		CCSequence act = CCSequence.actions(CCSequence.actions(CCMoveTo.action(
				3, pos)), CCCallFuncN.action(this, "animationEndAtBottom"));
		sp.runAction(action);
		sp.runAction(act);
	}

	// *
	// * handle the space ship end animation
	// *
	public void animationEndAtBottom(Object obj) {
		if (obj != null) {
			CCSprite sp = (CCSprite) obj;
			// Heads up to one ship height below the top in 3 s, then animationEndAtTop sends it
			// back down, so the ship keeps moving up and down.
			CGPoint pos = CGPoint.ccp(sp.getPosition().x, winSize.height
					- sp.getContentSize().height * sp.getScaleY());
			CCSequence act = CCSequence.actions(CCSequence.actions(CCMoveTo
					.action(3, pos)), CCCallFuncN.action(this,
					"animationEndAtTop"));

			sp.runAction(act);
		}
	}

	// *
	// * handle the space ship end animation
	// *
	public void animationEndAtTop(Object obj) {
		if (obj != null) {
			CCSprite sp = (CCSprite) obj;

			// Heads back down over 3 s, then the cycle with animationEndAtBottom repeats.
			CGPoint pos = CGPoint.ccp(sp.getPosition().x, sp.getContentSize()
					.height * sp.getScaleY());
			CCSequence act = CCSequence.actions(CCSequence.actions(CCMoveTo
					.action(3, pos)), CCCallFuncN.action(this,
					"animationEndAtBottom"));
			sp.runAction(act);
		}
	}

	// ######################################################

	// *
	// * checking the sprite is hurdle or not
	//
	private boolean ishurdle(CCSprite sp) {
		// Hurdle tags form the range 100 to 102; toffees (20) and bonuses (1 to 6) fall outside
		// it.
		return sp.getTag() >= 100 && sp.getTag() <= 102;
	}

	// ##################################################################
	// ##################### Frames Movement update
	// ###################################
	// *
	// * it is upadting the position of back ground
	// *
	private void update_Bg_Blur() {
		
		// Both copies move 0.5 pixels per call. Once a centre passes minus half a width it jumps
		// to 1.5 widths minus the overshoot; with a width of 2560 and x at −1280.5, diff is 0.5
		// and the new x is 3839.5.
		CGPoint old = bg_blur.getPosition();
		CGPoint old_extra = bg_blur_extra.getPosition();
		old.x -= bg_blur_speed;
		old_extra.x -= bg_blur_speed;
		float diff = Math.abs(bg_blur.getContentSize().width
				* bg_blur.getScaleX() * .5f
				- Math.abs(old.x));
		float diff_extra = Math.abs(bg_blur_extra.getContentSize().width
				* bg_blur_extra.getScaleX() * .5f
				- Math.abs(old_extra.x));
		if (old.x <= bg_blur.getContentSize().width * bg_blur.getScaleX()
				* -.5f) {
			old.x = bg_blur.getContentSize().width * bg_blur.getScaleX() * 1.5f
					- diff;

		}
		if (old_extra.x <= bg_blur_extra.getContentSize().width
				* bg_blur_extra.getScaleX() * -.5f) {
			old_extra.x = bg_blur_extra.getContentSize().width
					* bg_blur_extra.getScaleX() * 1.5f - diff_extra;

		}
		bg_blur_extra.setPosition(old_extra);
		bg_blur.setPosition(old);
	}

	// *
	// * it is upadting the position of back ground
	// *
	private void update_bg_land() {
		// Works like the blur scroll but uses bg_land_speed, which supersonic mode raises.
		CGPoint old = bg_land.getPosition();
		CGPoint old_extra = bg_land_extra.getPosition();
		old.x = old.x - bg_land_speed;
		old_extra.x = old_extra.x - bg_land_speed;
	
		float diff = Math.abs(bg_land.getContentSize().width
				* bg_land.getScaleX() *.5f
				- Math.abs(old.x));
		float diff_extra = Math.abs(bg_land_extra.getContentSize().width
				* bg_land_extra.getScaleX()*.5f
				- Math.abs(old_extra.x));
		if (old.x <= bg_land.getContentSize().width * bg_land.getScaleX()
				* -.5f) {
			old.x = bg_land.getContentSize().width * bg_land.getScaleX() * 1.5f
					- diff;
		}
		if (old_extra.x <= bg_land_extra.getContentSize().getWidth()
				* bg_land_extra.getScaleX() * -.5f) {
			old_extra.x = bg_land_extra.getContentSize().getWidth()
					* bg_land_extra.getScaleX() * 1.5f - diff_extra;
		}
		bg_land_extra.setPosition(old_extra);
		bg_land.setPosition(old);

	}

	/**
	 * Removes every frame sprite overlapping the bird from its frame's list so that each pickup is
	 * handled once, and returns them. Fans (tag 100) are left to physics; after each removal the
	 * index steps back so the next sprite is not skipped.
	 */
	public ArrayList<CCSprite> isBirdCollide(CCSprite bird) {
		ArrayList<CCSprite> result = new ArrayList<CCSprite>();
		if (moving_Frame1 != null && bird != null) {
			for (int i = 0; i < moving_Frame1.elements.size(); i++) {
				CCSprite sp = moving_Frame1.elements.get(i);

				if (sp.getTag() != 100
						&& CGRect.intersects(create_Rectange(sp),
								create_Rectange(bird))) {
					result.add(moving_Frame1.elements.remove(i));
					i--;

				}
			}

		}

		if (moving_Frame2 != null && bird != null) {
			for (int i = 0; i < moving_Frame2.elements.size(); i++) {
				CCSprite sp = moving_Frame2.elements.get(i);
				if (sp.getTag() != 100
						&& CGRect.intersects(create_Rectange(sp),
								create_Rectange(bird))) {
					result.add(moving_Frame2.elements.remove(i));
					i--;

				}

			}

		} else {
			return result;
		}

		return result;

	}

	// *
	// * creates a recangle form a given sprite
	// *
	public CGRect create_Rectange(CCSprite sp) {
		// The bounding box is in the parent's coordinates, so only its origin is converted to
		// world space; the sprite must have a parent.
		CGRect boudingBox = sp.getBoundingBox();
		boudingBox.origin = sp.getParent().convertToWorldSpace(
				boudingBox.origin.x, boudingBox.origin.y);
		return boudingBox;
	}

	// ##########################################################################
	// #####################
	// ################### Fill the Frames####################################
	// ############################
	// *
	// * fill the frame with different sprite including hurdles , toffees , bonus
	// *
	private Frame fill_frame(int frame) {
		// Before the game starts, frame 0 gets only toffees, kept clear of the bird. Any other
		// frame gets toffees plus hurdles on even indices, and every frame gets one bonus.
		Frame f = new Frame();
		f.layer = CCLayer.node();
		f.elements = new ArrayList<CCSprite>();

		if (frame == 0 && !isGameStart) {
			setUp_toffee(true, f.layer, f.elements);
		} else {
			if(frame%2==0) {
			setUp_hurdle(false, f.layer, f.elements);
			}
			setUp_toffee(false, f.layer, f.elements);
		}

		setUp_Bonus(false, f.layer, f.elements);

		return f;
		
	
	}

	// *
	// * set up bonus object to frame
	// *
	private void setUp_Bonus(boolean isfirstFrame, CCLayer layer,
			ArrayList<CCSprite> element) {
		Random rand = new Random();
		// Bonus number 1 to 6 chooses both the image and the tag that doAction acts on.
		int no = rand.nextInt(MAX_BONUS) + 1;
		int minX, maxX, rangeX, actualX;
		int minY, rangeY, actualY;
		CCSprite sp = CCSprite.sprite("bonus_" + no + ".png");
		sp.setScale(aspect_Scale(sp, scaleX, scaleY));
		// Picks new random spots until the sprite overlaps nothing already in the frame. nextInt
		// needs a positive bound, so the sprite must fit inside both ranges.
		do{
		if (isfirstFrame) {
			minX = (int) (CENTRE_WIDTH / 2.5 + sp.getContentSize().width
					* sp.getScaleX());
		} else {
			minX = (int) (sp.getContentSize().width * sp.getScaleX());
		}
		maxX = (int) (winSize.width - sp.getContentSize().width * sp.getScaleX());
		rangeX = maxX - minX;
		actualX = rand.nextInt(rangeX) + minX;

		minY = (int) (sp.getContentSize().height * sp.getScaleY());
		// y falls between the sprite height and the height minus the strip minus that sprite
		// height. At height 800, strip 100 and sprite 50, y lies in [50, 650).
		rangeY = (int) (winSize.height - chocalte_size - minY * 2f);
		actualY = rand.nextInt(rangeY) + minY;

		sp.setPosition(actualX, actualY);
		}while(isContain(element, sp));
		sp.setTag(no);
		layer.addChild(sp, 0);
		element.add(sp);

	}

	// *
	// * add set of toffess on screen
	// *
	private void setUp_toffee(boolean isfirstFrame, CCLayer layer,
			ArrayList<CCSprite> element) {
		Random rand = new Random();
		// Places 3 to 5 toffees per frame.
		int no = rand.nextInt(3) + MAX_HURDLE - 99;
		int minX, maxX, rangeX, actualX;
		int minY, rangeY, actualY;
		for (int i = 0; i < no; i++) {
			CCSprite sp = CCSprite.sprite("tofee.png");
			sp.setScale(aspect_Scale(sp, scaleX, scaleY));
			if (isfirstFrame) {
				minX = (int) (CENTRE_WIDTH / 2.5 + sp.getContentSize().width
						* sp.getScaleX());
			} else {
				minX = (int) (sp.getContentSize().width * sp.getScaleX());
			}
			maxX = (int) (winSize.width - sp.getContentSize().width
					* sp.getScaleX());
			rangeX = maxX - minX;
			actualX = rand.nextInt(rangeX) + minX;

			minY = (int) (sp.getContentSize().height * sp.getScaleY());
			rangeY = (int) (winSize.height - chocalte_size - minY * 2f);
			actualY = rand.nextInt(rangeY) + minY;
			sp.setPosition(actualX, actualY);
			// When the spot overlaps, i is decremented so this toffee is tried again in a new
			// spot.
			if (!isContain(element, sp)) {
				sp.setTag(TOFEE_TAG);
				layer.addChild(sp, 0);
				element.add(sp);
			}
			else
			{
				i--;
			}
			

		}
	}

	// *
	// * checking whether the sprite overlaps any element
	// * @param element is arraylist which contain all the elements
	// * @param sp is the sprite which need to check
	// * @return true if the bounding boxes intersect other wise false
	// *
	private boolean isContain(ArrayList<CCSprite> element, CCSprite sp) {
		boolean found = false;
		// The candidate is not in the layer yet, but its box comes from its position, which shares
		// the frame's coordinates.
		for (int i = 0; i < element.size(); i++) {
			CCSprite projectile = element.get(i);
			if (CGRect.intersects(projectile.getBoundingBox(), sp.getBoundingBox())) {
				return true;

			}

		}
		return found;
	}

	// *
	// * set up the hurdle on screen for each frame
	// *
	private void setUp_hurdle(boolean isFirst, CCLayer layer,
			ArrayList<CCSprite> element) {
		Random rand = new Random();
		// Up to two hurdles per frame, each of type 100, 101 or 102; a fan takes the small or
		// large scale with equal chance.
		int no_Hurdle = rand.nextInt(3) + 0;
		int no_ofHurdle;
		int minX, maxX, rangeX, actualX;
		int minY, maxY, rangeY, actualY;
		for (int i = 0; i < no_Hurdle; i++) {
			no_ofHurdle = rand.nextInt(3) + 100;
			CCSprite sp = CCSprite.sprite("hurdle_" + no_ofHurdle + ".png");
			int x = rand.nextInt(2) + 1;
			if (no_ofHurdle == 100 && x == 1) {
				sp.setScale(ScalingFactor.get("hurdle_" + no_ofHurdle + "s"));
			} else if (no_ofHurdle == 100 && x == 2) {
				sp.setScale(ScalingFactor.get("hurdle_" + no_ofHurdle + "l"));
			} else {
				sp.setScale(aspect_Scale(sp, scaleX, scaleY));
			}
			if (isFirst) {
				minX = (int) (CENTRE_WIDTH / 2.5f + sp.getContentSize().width
						* sp.getScaleX());
			} else {
				minX = (int) (sp.getContentSize().width * sp.getScaleX());
			}
			maxX = (int) (winSize.width - sp.getContentSize().width
					* sp.getScaleX());
			rangeX = maxX - minX;
			actualX = rand.nextInt(rangeX) + minX;

			minY = (int) (sp.getContentSize().height * sp.getScaleY());
			maxY = (int) (winSize.height - chocalte_size - sp
					.getContentSize().height * sp.getScaleY());
			rangeY = maxY - minY;
			// A sprite taller than the space left is given a range of 1, which puts it exactly at
			// minY.
			if (rangeY <= 0) {
				rangeY = 1;
			}
			actualY = rand.nextInt(rangeY) + minY;
			sp.setPosition(actualX, actualY);
			if (!isContain(element, sp)) {
				sp.setTag(no_ofHurdle);
				layer.addChild(sp, 0);
				element.add(sp);
			}
			else
			{
				i--;
			}
			
		}

	}

	// *
	// * show toffees matrix on screen
	// *
	private void show_toffee_matrix(int r, int c, float origen_x,
			float origen_y, Frame frame) {

		// i and j advance by 1.5 up to 1.5 × r and 1.5 × c, so r = 5 gives six rows and c = 7
		// eight columns; positions step 1.5 sprite sizes right and down from the origin.
		for (float i = 0; i <= 1.5 * r; i += 1.5) {
			for (float j = 0; j <= 1.5 * c; j += 1.5) {
				Random r1 = new Random();
				int choice = r1.nextInt(2) + 1;
				CCSprite tofee = CCSprite.sprite("tofee.png");
				// Each cell is a plain toffee (tag 20) or, with equal chance, a five-toffee
				// bonus_2 (tag 2).
				if (choice == 1) {
					tofee = CCSprite.sprite("tofee.png");
					tofee.setTag(TOFEE_TAG);
				} else {
					CGSize size = tofee.getContentSize();
					tofee = CCSprite.sprite("bonus_2.png");
					// bonus_2 is given the toffee's size so that both kinds scale and space the
					// same in the grid.
					tofee.setContentSize(size);
					tofee.setTag(2);
				}

				tofee.setScale(aspect_Scale(tofee, scaleX, scaleY));
				CGPoint targetSize = CGPoint.ccp(tofee.getContentSize().width
						* tofee.getScaleX(), tofee.getContentSize().height
						* tofee.getScaleY());
				CGPoint centre_loc = CGPoint.ccp(targetSize.x / 2, targetSize.y / 2);
				CGPoint pos = CGPoint.ccp((targetSize.x) * j + origen_x,
						origen_y - (targetSize.y) * i);
				tofee.setPosition(pos);
				frame.elements.add(tofee);
				frame.layer.addChild(tofee, 0);
			}
		}

	}

	// *
	// * perform aspect scaling on a sprites to display
	// *
	public float aspect_Scale(CCNode sprite, float scaleX, float scaleY) {
		// targetwidth / sourcewidth gives back the scaleX argument, so the result is min(scaleX,
		// scaleY) × 0.65; for 1.5 and 1.35 that is 0.8775. A node with no size gives 0 / 0 here.
		float sourcewidth = sprite.getContentSize().width;
		float sourceheight = sprite.getContentSize().height;

		float targetwidth = sourcewidth * scaleX;
		float targetheight = sourceheight * scaleY;

		scaleX = targetwidth / sourcewidth;
		scaleY = targetheight / sourceheight;
		scaleX = Math.min(scaleX, scaleY);
		scaleY = scaleX;
		scaleX = scaleX * 0.65f;
		return scaleX;
	}

	// ###########################################################################################
	// ################## SET Up World ############################################
	// *
	// * setup the world
	// *
	private void setUpWorld() {
		// Edges along the bottom and top of the screen, none at the sides. The ground's user data
		// is an Integer, so tick neither positions it nor destroys it.
		world = new World(DEFAULT_GRAVITY, ALLOW_SLEEP);
		CGSize size = CCDirector.sharedDirector().winSize();

		float scaledWidth = size.width / SCREEN_TO_WORLD_RATIO;
		float scaledHeight = size.height / SCREEN_TO_WORLD_RATIO;

		BodyDef bxGroundBodyDef = new BodyDef();
		bxGroundBodyDef.position.set(0.0f, 0.0f);
		Body groundBody = world.createBody(bxGroundBodyDef);
		groundBody.setUserData(10);
		Vector2 bottomLeft = new Vector2(0.0f, 0.0f);
		Vector2 topLeft = new Vector2(0.0f, scaledHeight);
		Vector2 topRight = new Vector2(scaledWidth, scaledHeight);
		Vector2 bottomRight = new Vector2(scaledWidth, 0.0f);
		EdgeShape bottom = new EdgeShape();
		bottom.set(bottomLeft, bottomRight);
		groundBody.createFixture(bottom, 0.0f);
		EdgeShape top = new EdgeShape();
		top.set(topLeft, topRight);
		groundBody.createFixture(top, 0.0f);

	}

	
	// * updating the world
	public synchronized void tick(float delta) {
		// Runs only while playing, and steps the world once for every TIMESTEP collected.
		if (isTickSchedule && isGameStart) {
			rdelta += delta;
			if (rdelta < TIMESTEP) {
				return;
			}

			synchronized (world) {
				world.step(TIMESTEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
			}
			rdelta = 0.0f;
			// Each step adds a fixed downward push that is smaller on denser screens; at density 2
			// it is −2.
			birdBody.applyLinearImpulse(new Vector2(0, -(4 / Tiny_Bird_start.deviceDensity)),
					birdBody.getPosition(), true);
			Array<Body> bodies = new Array<Body>();
			// getBodies fills a separate array, so destroying bodies inside this loop does not
			// change what is being iterated.
			world.getBodies(bodies);
			Iterator<Body> it = bodies.iterator();
			while (it.hasNext()) {
				Body b = it.next();
				Object userData = b.getUserData();
				if (userData != null && userData instanceof CCSprite) {
					CCSprite sprite = (CCSprite) userData;
					CGPoint pos = worldToScreen(b.getPosition());

					if (sprite.getTag() != BIRD_TAG
							&& sprite.getTag() != SUPERSONIC_TAG) {
						// A fan whose right side has left the screen is destroyed along with its
						// sprite; otherwise only its rotation is copied, because
						// update_moving_layer handles its position.
						if (sprite.getTag() == 100) {

							if (cal_Actual_Position(sprite).x
									+ sprite.getContentSize().width * scaleX
									/ 2f <= 0) {
								fan.remove(b);
								world.destroyBody(b);
								sprite.removeSelf();
								continue;

							}

							sprite.setRotation(-1
									* ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));
						} else {

							sprite.setPosition(pos);
							// A chocolate strip past −origin x is fully off the left and is
							// wrapped to the right. With origin 640 and pos −645, diff is 5 and
							// the new x is 640 + 1280 − 5 = 1915.
							if (pos.x >= -choclate_origen.x) {
								sprite.setRotation(-1
										* ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));

							} else {
								float diff = Math.abs(pos.x)
										- choclate_origen.x;
								b.setTransform(screenToWorld(choclate_origen.x
										+ sprite.getContentSize().width
										* sprite.getScaleX() - diff,
										choclate_origen.y), b.getAngle());
							}
						}
					} else {
						sprite.setPosition(pos);

						// The bird is checked for pickups only while inside the screen
						// horizontally and with its bottom more than 3 pixels above the ground.
						if (pos.x > 0 && pos.x < winSize.width
								&& pos.y - sprite.getContentSize().height
										* sprite.getScaleY() / 2f > 3) {
							CCSprite glow_sprite = (CCSprite) getChildByTag(glow);
							glow_sprite.setPosition(sprite.getPosition());
							ArrayList<CCSprite> list = isBirdCollide(bird);
							for (CCSprite sp : list) {
								doAction(sp);
							}
						} else {
							// Off to the side or on the ground: the sprite is held at ground
							// level, then the game ends, or if a shield is active all bonuses end
							// and a countdown starts.
							sprite.setPosition(pos.x, sprite.getContentSize().height* sprite.getScaleY() / 2f);
							CCSprite glow_sprite = (CCSprite) getChildByTag(glow);
							glow_sprite.setPosition(sprite.getPosition());

							if (sheild_count <= 0) {
								bird.stopAllActions();
								gameOver();
							} else {
								end_All_Bonuses();
								setUp_Count_Down(3);

							}
						}
					}
				} else if(userData==null)
				{
					// Bodies with no user data are fan bodies that clearOnScreen detached, so they
					// are destroyed here.
					world.destroyBody(b);
				}
			}
		}
	}

	// *
	// * this function is responsible to create and start the timer after bird is
	// press a shield
	// *
	public void setUp_Count_Down(int max) {

		setIsTouchEnabled(false);
		// If the bird is entirely off the left edge, it and its body are put back at home before
		// the countdown.
		if (bird.getPosition().x + bird.getContentSize().width * bird.getScaleX() / 2f < 0) {
			bird.setPosition(CENTRE_WIDTH / 2.5f, winSize.height / (1.7f));

			birdBody.setTransform(screenToWorld(bird.getPosition()), birdBody.getAngle());

		}
		CCLabel label = CCLabel.makeLabel(max + "", "tiny_bird.ttf", 50);
		label.setPosition(CENTRE_WIDTH, CENTRE_HEIGHT);
		label.setTag(COUNT_DOWN_TAG);
		// The label's user data holds the seconds left; update_timer counts it down.
		label.setUserData(max);
		gamePause();

		addChild(label);
		schedule("update_timer", 1f);
	}

	// *
	// * this will start the timer counter untill the timer value is greater than 0
	// *
	public void update_timer(float dt) {
		// Starting from 3, the label shows 2, 1 and 0 one second apart, and the fourth call
		// resumes play, about 4 s after the countdown began.
		CCLabel label = (CCLabel) getChildByTag(COUNT_DOWN_TAG);
		int cur = (Integer) label.getUserData();
		if (cur > 0) {
			cur-=1;
			label.setString(cur + "");
			label.setUserData(cur);

		} else {
			unschedule("update_timer");
			gameResume();
			label.removeSelf();
			setIsTouchEnabled(true);
			// Gives a jump when play resumes so the bird does not start by falling.
			if (birdBody != null)
				birdBody.setLinearVelocity(new Vector2(0,
						BIRD_FORCE * Tiny_Bird_start.deviceDensity));
		}

	}

	// *
	// * this is the method which will pause the main game
	// *
	void gamePause() {
		// Stops the loops and the bird's flapping; physics stops because tick is no longer
		// scheduled.
		isGameStart = false;
		unschedule_All_Function();
		bird.stopAllActions();
	}

	// *
	// * will start all main loops again
	// *
	void gameResume() {
		// Restarts the four loops and the flapping animation.
		isGameStart = true;
		schedule_All_Function();
		start_bird_animation();
	}

	// *
	// * when game is over we have restart it and whatever happened will get reset
	// *
	private void resetBird() {
		// Any exception while clearing is ignored so the rest of the reset still runs.
		try {
			clearOnScreen();
		} catch (Exception e) {
		}
		bird.setPosition(CGPoint.ccp(CENTRE_WIDTH / 2.5f,winSize.height / (1.7f)));
		birdBody.setTransform(screenToWorld(bird.getPosition()),
																	birdBody.getAngle());
		bird.setScale(aspect_Scale(bird, scaleX, scaleY) * 0.8f);
		bird.setTag(BIRD_TAG);
		bird.setVisible(true);
		// The supersonic sprite and the glow are put back to the normal bird size and hidden,
		// undoing any heavy scale.
		CCSprite supersocin = (CCSprite) getChildByTag(SUPERSONIC_TAG);
		supersocin.setScale(aspect_Scale(supersocin, scaleX, scaleY) * 0.8f);
		supersocin.setVisible(false);
		CCSprite sp = (CCSprite) getChildByTag(glow);
		sp.setScale(supersocin.getScale());
		sp.setVisible(false);
		CCSprite start_loc=(CCSprite) getChildByTag(1100011);
		start_loc.setVisible(true);
		hide_shield(0);
	}

	// *
	// * this method will clear screen
	// *
	private void clearOnScreen() {
		// Only runs if the layer starts left of the screen centre. It removes every sprite that is
		// on screen or to its left, and clears the sprite link of each fan body so tick destroys
		// it.
		if (moving_Frame1 != null && bird != null
				&& moving_Frame1.layer.getPosition().x < CENTRE_WIDTH) {
			for (int i = 0; i < moving_Frame1.elements.size(); i++) {
				CCSprite sp = moving_Frame1.elements.get(i);
				if (sp != null && sp.getParent().getPosition().x + sp.getPosition().x < winSize.width) {

					moving_Frame1.elements.remove(i);
					if (sp.getTag() == 100) {
						ArrayList<Body> arr = new ArrayList<Body>();
						for (Body bd : fan) {
							if (bd.getUserData() == sp) {
								bd.setUserData(null);
								arr.add(bd);
							}

						}
						for (Body bd : arr) {
							fan.remove(bd);
						}

					}
					i--;
					sp.removeSelf();

				}
			}

		}
		if (moving_Frame2 != null && bird != null
				&& moving_Frame2.layer.getPosition().x < CENTRE_WIDTH) {
			for (int i = 0; i < moving_Frame2.elements.size(); i++) {
				CCSprite sp = moving_Frame2.elements.get(i);
				if (sp != null && sp.getParent().getPosition().x + sp.getPosition().x < winSize.width) {
					moving_Frame2.elements.remove(i);
					if (sp.getTag() == 100) {
						ArrayList<Body> arr = new ArrayList<Body>();
						for (Body bd : fan) {
							if (bd.getUserData() == sp) {
								bd.setUserData(null);
								arr.add(bd);
							}

						}
						for (Body bd : arr) {
							fan.remove(bd);
						}

					}
					i--;
					sp.removeSelf();

				}

			}
		}

	}

	// #####################################################################
	// ##### Bonus actions
	// #################################################
	// *
	// * do action based on the sprite
	// *
	private void doAction(CCSprite sp) {
		// Tags: 1 heavy, 2 five toffees, 3 shield, 4 supersonic, 5 multiplier, 6 tornado, 20
		// toffee, 101 and 102 crash hurdles.
		int tag = sp.getTag();
		sp.setVisible(false);
		if (tag == 1) {
			// The effect and its 5 s undo schedule start only on the first pickup; later pickups
			// just add to the count. With a count of 2, make_bird_to_slim's first call brings it
			// to 1 and the second ends the effect.
			if (pizaa_count <= 0) {
				pizaa_count = 0;
				float scale = aspect_Scale(bird, scaleX, scaleY) * 0.8f;
				// The bird, the other bird sprite and the glow are all doubled, the collision
				// radius is doubled, and the jump speed drops to the heavy value.
				bird.setScale(scale * 2);
				if (bird.getTag() == SUPERSONIC_TAG) {
					CCSprite sp1 = (CCSprite) getChildByTag(BIRD_TAG);
					sp1.setScale(scale * 2);
				} else {
					CCSprite sp1 = (CCSprite) getChildByTag(SUPERSONIC_TAG);
					sp1.setScale(scale * 2);

				}
				CCSprite sprite = (CCSprite) getChildByTag(glow);
				sprite.setScale(scale * 2);
				((CircleShape) birdBody.getFixtureList().get(0).getShape())
						.setRadius(BIRD_RADIUS_HEAVY);
				BIRD_FORCE = BIRD_FORCE_HEAVY;
				schedule("make_bird_to_slim", 5);
			}
			pizaa_count++;
		} else if (tag == 2) {
			if (!SoundEngine.sharedEngine().isMute()) {
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(), R.raw.collect);
			}
			// Scores five toffees at the current multiplier; at multiplier 3 the score rises by 15
			// and the toffee count by 5.
			myScore += multiplier * 5;
			toffee_count += 5;
			multi.setString(multiplier + ":");
			score.setString("  " + myScore);
			toffee.setString("  " + toffee_count);
			alignScore();

			create_Multi_Tofee_Animation(sp);

		} else if (tag == 3) {
			if (sheild_count <= 0) {
				sheild_count = 0;
				CCSprite glow_sprite = (CCSprite) getChildByTag(glow);
				// The glow is shown around the bird, and hide_shield runs every 5 s until the
				// count reaches zero.
				glow_sprite.setPosition(bird.getPosition());
				glow_sprite.setVisible(true);
				schedule("hide_shield", 5);
			}
			sheild_count++;

		} else if (tag == 4) {
			if (!SoundEngine.sharedEngine().isMute()) {
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.on_supersonic);
			}
			if (superSonic_count <= 0) {
				superSonic_count = 0;
				// Swaps which sprite the bird field and the body's user data point at, so tick now
				// moves the supersonic sprite while the old one is hidden; both scroll speeds go
				// up.
				CCSprite other = (CCSprite) getChildByTag(SUPERSONIC_TAG);
				CCSprite tmp = bird;
				bird = other;
				other = tmp;

				birdBody.setUserData(bird);
				other.stopAllActions();
				other.setVisible(false);
				bird.setVisible(true);
				bird.setPosition(other.getPosition());
				bg_land_speed = land_supersonic_speed;
				layer_speed = layer_supersonic_speed;
				schedule("change_bird_to_normal", 5);
			}
			superSonic_count++;

		} else if (tag == 5) {
			// Raises the multiplier by one; only restart lowers it again.
			multiplier++;
			multi.setString(multiplier + ":");
			alignScore();
		}

		else if (tag == 20) {
			if (!SoundEngine.sharedEngine().isMute()) {
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(), R.raw.collect);
			}
			myScore += multiplier;
			toffee_count++;
			score.setString("  " + myScore);
			toffee.setString("  " + toffee_count);
			multi.setString(multiplier + ":");
			alignScore();

		} else if (tag == 6) {
			// The tornado is skipped while in supersonic form; otherwise play pauses and the
			// tornado run begins.
			if(bird.getTag()!=SUPERSONIC_TAG)
			{
				pause_for_tornado();
			setUp_Tornado();
			}
		}
		

		else if (tag == 101) // space ship
		{
			// A crash ends the game unless a shield is active; with a shield, all bonuses end and
			// a 3-second countdown starts.
			sp.stopAllActions();
			if (sheild_count <= 0) {
				bird.stopAllActions();
				gameOver();
			} else {
				end_All_Bonuses();
				setUp_Count_Down(3);

			}

			breaking_Animation(sp);

		} else if (tag == 102) // rocket
		{
			sp.stopAllActions();
			if (sheild_count <= 0) {
				bird.stopAllActions();
				gameOver();
			} else {
				end_All_Bonuses();
				setUp_Count_Down(3);

			}

			breaking_Animation(sp);
		}

		// Removes the touched sprite from its frame layer.
		sp.removeSelf();

	}

	private void breaking_Animation(CCSprite sp) {

	}

	// *
	// * this method will finish the breaking animation
	// *
	synchronized public void end_Breaking_Animation(Object obj) {
		if (obj != null) {
			CCSprite sp = (CCSprite) obj;
			sp.removeSelf();
		}

	}

	// ###########################################################################
	// #####################
	// ######### toffees************************

	// ################# CREATE ANIMATION FOR MULTIPLIED TOFFEES COLLECTION
	// *
	// * it will carte the animation for multiplied toffee
	// *
	private void create_Multi_Tofee_Animation(final CCSprite sp) {
		if (sp != null) {
			// A "+5" label rises from the bird by twice the pickup's height over 0.5 s and then
			// removes itself.
			CCLabel label = CCLabel.makeLabel("+5", "tiny_bird.ttf", 50);
			label.setPosition(bird.getPosition());
			addChild(label, 0);
			label.setScale(aspect_Scale(label, scaleX, scaleY) / (0.65f));
			CCSequence seq = CCSequence.actions(
					CCMoveBy.action(0.5f, CGPoint.ccp(
							0,
							sp.getContentSize().height * 2)),
					CCCallFuncN.action(this, "end_Multi_Tofee_Animation"));
			label.runAction(seq);
		}
	}

	// *
	// * it will remove the label of the multiplied toffee animation
	// *
	public void end_Multi_Tofee_Animation(Object obj) {
		if (obj != null) {
			CCSprite sp = (CCSprite) obj;
			sp.removeSelf();

		}
	}

	// ######################### TORNADO###############################
	private void setUpBonusFrame() {
		// Both frames are emptied and their fan bodies destroyed, then the frames return to their
		// starting places and are filled with toffee grids, six by six and six by eight.
		moving_Frame1.layer.removeAllChildren(true);
		moving_Frame2.layer.removeAllChildren(true);
		moving_Frame1.elements.clear();
		moving_Frame2.elements.clear();

		for (Body bd : fan) {
			world.destroyBody(bd);
		}
		fan.clear();
		moving_Frame1.layer.setPosition(0, 0);
		moving_Frame2.layer.setPosition(
				moving_Frame1.layer.getContentSize().width, 0);
		show_toffee_matrix(5, 5, CENTRE_WIDTH, CENTRE_HEIGHT * 1.5f,
				moving_Frame1);
		show_toffee_matrix(5, 7, CENTRE_WIDTH / 4f, CENTRE_HEIGHT * 1.5f,
				moving_Frame2);
	}

	/**
	 * Called after the tornado: restarts the loops, shows the bird and frames, and gives one jump.
	 */
	private void resume_for_tornado() {
		schedule_All_Function();
		isGameStart = true;
		bird.setVisible(true);
		getChildByTag(glow).setVisible(false);
		moving_Frame1.layer.setVisible(true);
		moving_Frame2.layer.setVisible(true);
		birdBody.setLinearVelocity(new Vector2(0,
				BIRD_FORCE * Tiny_Bird_start.deviceDensity));
		setIsTouchEnabled(true);		
	}

	// ########################################################################################
	// ################################# TORNADO ENDS
	// ######################################
	private void pause_for_tornado() {
		// The bird is hidden at mid height, at home x, while the loops stop and the tornado
		// crosses the screen.
		setIsTouchEnabled(false);

		bird.setPosition(CENTRE_WIDTH / 2.5f, CENTRE_HEIGHT);
		birdBody.setTransform(screenToWorld(bird.getPosition()),
																birdBody.getAngle());
		isGameStart = false;
		bird.setVisible(false);
		getChildByTag(glow).setVisible(false);
		unschedule_All_Function();

	}

	// ########################Hide Shield##################################
	public void hide_shield(final float dt) {

		// Each call removes one shield. When none are left the glow is hidden, and the schedule is
		// removed unless the caller is end_All_Bonuses, which already removed it.
		sheild_count--;
		if (sheild_count <= 0) {
			sheild_count = 0;
			CCSprite glow_sprite = (CCSprite) getChildByTag(glow);
			glow_sprite.setVisible(false);
			if (dt != -10101)
				unschedule("hide_shield");
		}

	}

	// ###########################Make Bird Slim####################
	public void make_bird_to_slim(final float dt) {
		pizaa_count--;
		if (pizaa_count <= 0) {
			// If the jump speed is already normal there is nothing to undo, so this returns.
			if (BIRD_FORCE == BIRD_FORCE_NORMAL) {
				return;
			}
			pizaa_count = 0;
			CCSprite sp;
			BIRD_FORCE = BIRD_FORCE_NORMAL;
			float scale = aspect_Scale(bird, scaleX, scaleY) * 0.8f;
			bird.setScale(scale);
			CCSprite sprite = (CCSprite) getChildByTag(glow);
			sprite.setScale(scale);
			if (bird.getTag() == SUPERSONIC_TAG) {
				CCSprite sp1 = (CCSprite) getChildByTag(BIRD_TAG);
				sp1.setScale(scale);
			} else {
				sp = (CCSprite) getChildByTag(SUPERSONIC_TAG);
				sp.setScale(scale);
			}

			((CircleShape) birdBody.getFixtureList().get(0).getShape())
					.setRadius(BIRD_RADIUS_NORMAL);

			if (dt != -10101)
				unschedule("make_bird_to_slim");
		}

	}

	// ########### Change bird to normal###################################
	public void change_bird_to_normal(final float dt) {
		superSonic_count--;
		// Swaps back only when the current sprite is the supersonic one; the normal sprite then
		// takes its place and the normal speeds return.
		if (superSonic_count <= 0 && bird.getTag() == SUPERSONIC_TAG) {
			superSonic_count = 0;
			CCSprite other = (CCSprite) getChildByTag(BIRD_TAG);
			CCSprite tmp = bird;
			bird = other;
			other = tmp;

			birdBody.setUserData(bird);
			bird.setPosition(other.getPosition());
			other.setVisible(false);

			bird.setVisible(true);
			bg_land_speed = land_normal_speed;
			layer_speed = layer_normal_speed;
			if (dt != -10101) {
				unschedule("change_bird_to_normal");
				start_bird_animation();

			}
		}

	}

	// ################ Converting the coordinate####################################

	private CGPoint worldToScreen(Vector2 coord) {

		// Multiplies by the ratio; at ratio 30, world point (2, 3) becomes screen point (60, 90).
		// screenToWorld divides the same way.
		return CGPoint.make(coord.x * SCREEN_TO_WORLD_RATIO, coord.y
				* SCREEN_TO_WORLD_RATIO);
	}

	private Vector2 screenToWorld(CGPoint coord) {
		return screenToWorld(coord.x, coord.y);
	}

	private Vector2 screenToWorld(float x, float y) {

		return new Vector2(x / SCREEN_TO_WORLD_RATIO, y / SCREEN_TO_WORLD_RATIO);
	}

	// ###############################################################
	// ########### set up bird #################################
	// *
	// * this method is responsible to add bird to world
	// *
	private void setUp_Bird() {

		CGPoint pos = bird.getPosition();

		BodyDef bodyDef = new BodyDef();
		// A dynamic circle of normal radius. With a gravity scale of 1.2 the default −25 gravity
		// acts as −30 on the bird.
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.set(screenToWorld(pos));
		
		birdBody = world.createBody(bodyDef);

		// DynamicBody shape
		CircleShape birdShape = new CircleShape();
		birdShape.setRadius(BIRD_RADIUS);

		// DynamicBody fixture
		FixtureDef birdFixture = new FixtureDef();
		birdFixture.shape = birdShape;
		birdFixture.density = BIRD_DENSITY;
		birdFixture.friction = BIRD_FRICTION;

		birdBody.createFixture(birdFixture);
		birdBody.setUserData(bird);
		birdBody.setGravityScale(1.2f);
		
	}



	// **********************************************************************
	@Override
	public void draw(final GL10 gl) {
		super.draw(gl);
	}

}
