// Stand-in for the cocos2d-android engine (not served by any registry): a layer of buttons around its
// position. A touch on a visible button presses it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		menu.setIsTouchEnabled(true);
		return menu;
	}

	public void alignItemsVertically(float padding) {
		float y = (extent(false) + padding * (getChildren().size() - 1)) / 2;
		for (CCNode item : getChildren()) {
			float h = item.getContentSize().height * item.getScaleY();
			item.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}

	public void alignItemsHorizontally(float padding) {
		float x = -(extent(true) + padding * (getChildren().size() - 1)) / 2;
		for (CCNode item : getChildren()) {
			float w = item.getContentSize().width * item.getScaleX();
			item.setPosition(x + w / 2, 0);
			x += w + padding;
		}
	}

	private float extent(boolean widths) {
		float sum = 0;
		for (CCNode item : getChildren()) {
			sum += widths ? item.getContentSize().width * item.getScaleX() : item.getContentSize().height * item.getScaleY();
		}
		return sum;
	}

	/**
	 * Unlike cocos2d, where touching down only selects an item and it is activated when the touch
	 * ends, this stub activates the item on the touch-down itself.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		for (CCNode n = this; n != null; n = n.getParent()) {
			if (!n.getVisible()) {
				return false;
			}
		}
		CGPoint touch = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode item : getChildren()) {
			CGRect box = item.getBoundingBox();
			CGPoint from = convertToWorldSpace(box.origin.x, box.origin.y);
			CGPoint to = convertToWorldSpace(box.origin.x + box.size.width, box.origin.y + box.size.height);
			if (item.getVisible() && touch.x >= from.x && touch.x <= to.x && touch.y >= from.y && touch.y <= to.y) {
				((CCMenuItem) item).activate();
				return true;
			}
		}
		return false;
	}
}
