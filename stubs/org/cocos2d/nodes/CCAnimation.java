// Stand-in for the cocos2d-android engine (not served by any registry): named frames shown delay
// seconds each.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	private final float delay;
	private final ArrayList<CCTexture2D> frames = new ArrayList<CCTexture2D>();

	private CCAnimation(float delay) {
		this.delay = delay;
	}

	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation(delay);
	}

	public void addFrame(String image) {
		frames.add(CCTexture2D.load(image));
	}

	public float delay() {
		return delay;
	}

	public List<CCTexture2D> frames() {
		return frames;
	}
}
