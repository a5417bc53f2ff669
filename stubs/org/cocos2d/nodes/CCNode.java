// Stand-in for the cocos2d-android engine (not served by any registry). A node keeps its geometry,
// children, selectors scheduled by name and running actions; the director runs these every frame.
// Nothing is drawn, and rotation does not enter the boxes.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Keeps its timers and actions itself and runs them from the director's per-frame tick, where
 * cocos2d hands them to its scheduler and action manager.
 */
public class CCNode {
	private boolean visible_ = true;
	private final CGPoint position = CGPoint.zero();
	private final CGPoint anchorPoint = CGPoint.zero();
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	private int tag = -1;
	private Object userData;
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	/** Selector name to {interval, time gathered since its last call}. */
	private final LinkedHashMap<String, float[]> timers = new LinkedHashMap<String, float[]>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();

	public static CCNode node() {
		return new CCNode();
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public CGPoint getPositionRef() {
		return position;
	}

	public void setPosition(CGPoint p) {
		position.set(p);
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint.set(p);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint.set(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setContentSize(CGSize size) {
		contentSize = CGSize.make(size.width, size.height);
	}

	public float getScale() {
		return scaleX;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int t) {
		tag = t;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}

	public boolean getVisible() {
		return visible_;
	}

	public void setVisible(boolean v) {
		visible_ = v;
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void addChild(CCNode child) {
		// cocos2d asserts that the child is non-null and has no parent yet, but this stub adds it
		// unchecked, so a node added twice is listed twice and its former parent still lists it.
		children.add(child);
		child.parent = this;
	}

	/** Nothing is drawn, so the z order is not kept. */
	public void addChild(CCNode child, int z) {
		addChild(child);
	}

	public CCNode getChildByTag(int t) {
		for (CCNode c : children) {
			if (c.tag == t) {
				return c;
			}
		}
		return null;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	public void removeChildByTag(int t, boolean cleanup) {
		CCNode c = getChildByTag(t);
		if (c != null) {
			removeChild(c, cleanup);
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode c : new ArrayList<CCNode>(children)) {
			removeChild(c, cleanup);
		}
	}

	public void removeSelf() {
		if (parent != null) {
			parent.removeChild(this, true);
		}
	}

	private void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode c : children) {
			c.cleanup();
		}
	}

	/** The box of the content in the parent's space. */
	public CGRect getBoundingBox() {
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
	}

	/** A point of this node's space in the space of the scene. */
	public CGPoint convertToWorldSpace(float x, float y) {
		// Unlike cocos2d, which applies each node's full transform including rotation, this stub
		// adds only position, anchor offset and scale.
		for (CCNode n = this; n != null; n = n.parent) {
			x = n.position.x + (x - n.anchorPoint.x * n.contentSize.width) * n.scaleX;
			y = n.position.y + (y - n.anchorPoint.y * n.contentSize.height) * n.scaleY;
		}
		return CGPoint.ccp(x, y);
	}

	public void runAction(CCAction action) {
		actions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void draw(GL10 gl) {
	}

	/** Calls the target's public method selector(type) with arg. */
	public static void perform(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** One frame of dt seconds: the due selectors, then the running actions. */
	void tick(float dt) {
		for (String selector : new ArrayList<String>(timers.keySet())) {
			float[] timer = timers.get(selector);
			if (timer == null) {
				continue;
			}
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				perform(this, selector, float.class, elapsed);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone()) {
					actions.remove(action);
				}
			}
		}
	}
}
