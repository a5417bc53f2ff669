// Stand-in for the cocos2d-android engine (not served by any registry): moves a node to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCMoveBy {
	private final CGPoint end;

	private CCMoveTo(float duration, CGPoint end) {
		super(duration, CGPoint.zero());
		this.end = end;
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		delta.set(end.x - from.x, end.y - from.y);
	}

	@Override
	public CCMoveTo copy() {
		return new CCMoveTo(duration, end);
	}
}
