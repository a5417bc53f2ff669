// Stand-in for the cocos2d-android engine (not served by any registry): fades a node out; with
// nothing drawn, the node is hidden when the fade ends.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {
	private CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	public void update(float t) {
		if (t >= 1) {
			target.setVisible(false);
		}
	}

	@Override
	public CCFadeOut copy() {
		return new CCFadeOut(duration);
	}
}
