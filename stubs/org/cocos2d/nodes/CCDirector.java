// Stand-in for the cocos2d-android engine (not served by any registry). The director takes its
// window size from the view it is attached to, runs the frame loop on the main Looper every
// animation interval, and hands touches to the running scene: menus first, then the touch-enabled
// layers. Nothing is rendered.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector shared;
	private final double animationInterval = 1 / 60.0;
	private Activity activity;
	private CGSize winSize = CGSize.make(0, 0);
	private CCScene runningScene;
	private Handler handler;
	private long lastFrame;
	private final Runnable mainLoop = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			drawScene((now - lastFrame) / 1000f);
			lastFrame = now;
			handler.postDelayed(this, (long) (animationInterval * 1000));
		}
	};

	public static synchronized CCDirector sharedDirector() {
		if (shared == null) {
			shared = new CCDirector();
		}
		return shared;
	}

	public double getAnimationInterval() {
		return animationInterval;
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize.height - p.y);
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
		if (handler != null) {
			handler.removeCallbacks(mainLoop);
		}
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.post(mainLoop);
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public void replaceScene(CCScene scene) {
		runningScene = scene;
	}

	private void drawScene(float dt) {
		if (runningScene != null) {
			for (CCNode node : nodes(runningScene, new ArrayList<CCNode>())) {
				node.tick(dt);
			}
		}
	}

	private static ArrayList<CCNode> nodes(CCNode node, ArrayList<CCNode> into) {
		into.add(node);
		for (CCNode child : node.getChildren()) {
			nodes(child, into);
		}
		return into;
	}

	/** A touch on the view: the menus of the running scene take it first. */
	public boolean onTouchEvent(MotionEvent event) {
		if (runningScene == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		ArrayList<CCNode> all = nodes(runningScene, new ArrayList<CCNode>());
		for (CCNode node : all) {
			if (node instanceof CCMenu && ((CCMenu) node).ccTouchesBegan(event)) {
				return true;
			}
		}
		for (CCNode node : all) {
			if (node instanceof CCLayer && !(node instanceof CCMenu) && ((CCLayer) node).isTouchEnabled()) {
				((CCLayer) node).ccTouchesBegan(event);
			}
		}
		return true;
	}
}
