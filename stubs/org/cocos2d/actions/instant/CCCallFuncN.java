// Stand-in for the cocos2d-android engine (not served by any registry): calls the target's public
// method selector(Object) with the node that runs it, once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCAction {
	private final Object callee;
	private final String selector;
	private boolean done;

	private CCCallFuncN(Object callee, String selector) {
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void step(float dt) {
		done = true;
		CCNode.perform(callee, selector, Object.class, target);
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
