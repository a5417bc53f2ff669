/*
 * Moves its target in a straight line from where it stands at start to an end point over a set
 * duration. Each step also asks the static gamePlay for sprites colliding with the target and
 * removes them. That check runs only once other code has set gamePlay, and fan bodies lose their
 * link to a tag-100 sprite before it goes.
 */
package com.drarovio.land;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class myCCMoveTo extends CCIntervalAction {
	protected CGPoint delta;
	private CGPoint startPosition = CGPoint.zero();
	private CGPoint endPosition;
	
	/**
	 * Shared by every instance and null until assigned elsewhere.
	 */
	static GamePlay gamePlay;

	
	public static myCCMoveTo action(float duration,
			CGPoint position) {
		return new myCCMoveTo(duration, position);
	}

	protected myCCMoveTo(float t, CGPoint p) {
		super(t);
		endPosition = CGPoint.make(p.x, p.y);
		delta = CGPoint.zero();
	}

	public void setEndPosition(CGPoint endPosition) {
		this.endPosition.set(endPosition);
	}

	@Override
	public CCIntervalAction copy() {
		return new myCCMoveTo(duration, endPosition);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		// The start position is read at run time, so delta spans from wherever the target is then.
		startPosition.set(target.getPositionRef());
		this.delta.set(this.endPosition.x - startPosition.x, this.endPosition.y - startPosition.y);
	}

	@Override
	public void update(float t) {
		synchronized (target) {
			
			if (gamePlay!= null) {
				// remove every sprite the bird touches, except those tagged BIRD_TAG
				ArrayList<CCSprite> list = gamePlay.isBirdCollide((CCSprite) target);
				for (CCSprite sp : list) {
					if (sp!=null) {
						// Sprites tagged BIRD_TAG are never removed. For tag 100, fan bodies drop
						// their link to the sprite before it is removed.
						if (sp.getTag()!= gamePlay.BIRD_TAG) {
							if (gamePlay.fan!=null && sp.getTag()==100) {
								for (Body bd : gamePlay.fan) {
									if (bd.getUserData()==sp) {
										bd.setUserData(null);
									}
								}					
							}
							sp.removeSelf();
						}				
					}
				}
			}
			
			// t runs from 0 to 1. For example, a start of (0,0), an end of (100,50) and t = 0.5
			// give (50,25).
			target.setPosition(startPosition.x + delta.x * t, startPosition.y + delta.y * t);
		}
	}
}
