// Stand-in for the cocos2d-android engine (not served by any registry): a button that shows one of
// its items, and shows the next one before calling its selector.
package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemToggle extends CCMenuItem {
	private int selectedIndex;

	private CCMenuItemToggle(Object target, String selector) {
		super(target, selector);
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		CCMenuItemToggle toggle = new CCMenuItemToggle(target, selector);
		toggle.setContentSize(items[0].getContentSize());
		for (CCMenuItem item : items) {
			item.setPosition(items[0].getContentSize().width / 2, items[0].getContentSize().height / 2);
			toggle.addChild(item);
		}
		toggle.show(0);
		return toggle;
	}

	private void show(int index) {
		selectedIndex = index;
		List<CCNode> items = getChildren();
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setVisible(i == index);
		}
	}

	@Override
	public void activate() {
		show((selectedIndex + 1) % getChildren().size());
		super.activate();
	}
}
