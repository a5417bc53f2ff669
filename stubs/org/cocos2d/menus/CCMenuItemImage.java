// Stand-in for the cocos2d-android engine (not served by any registry): a button shown by its normal
// image; the selected and disabled images stand hidden beside it.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(Object target, String selector) {
		super(target, selector);
	}

	public static CCMenuItemImage item(String normal, String selected, String disabled, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage(target, selector);
		String[] images = { normal, selected, disabled };
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				CCSprite sprite = CCSprite.sprite(images[i]);
				sprite.setVisible(i == 0);
				item.addChild(sprite);
			}
		}
		CCSprite shown = (CCSprite) item.getChildren().get(0);
		item.setContentSize(shown.getContentSize());
		shown.setPosition(shown.getContentSize().width / 2, shown.getContentSize().height / 2);
		return item;
	}
}
