/*
 * Prepares the package statics (preferences, screen density, Facebook lifecycle helper), applies
 * the saved mute setting, and then attaches a cocos2d GL view to the director and runs a scene
 * holding the main menu with its looping music.
 */
package com.drarovio.land;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.UiLifecycleHelper;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

/**
 * The launcher: sets the statics the game reads, then runs the main menu.
 */
public class Tiny_Bird_start extends Activity {
	static SharedPreferences pref;
	static float deviceDensity;
	static UiLifecycleHelper uiHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pref = getSharedPreferences(GamePlay.PREFERNEC_NAME, MODE_PRIVATE);
		deviceDensity = getResources().getDisplayMetrics().density;
		uiHelper = new UiLifecycleHelper(this);
		// A missing volume key reads as 1, so a first launch is unmuted; only a stored 0 mutes.
		if (pref.getInt("volume", 1) == 0) {
			SoundEngine.sharedEngine().mute();
		} else {
			SoundEngine.sharedEngine().unmute();
		}
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		SoundEngine.sharedEngine().playSound(this, R.raw.main_menu, true);
		CCScene scene = CCScene.node();
		scene.addChild(new mainMenu());
		CCDirector.sharedDirector().runWithScene(scene);
	}
}
