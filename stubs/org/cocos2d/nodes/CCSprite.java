// Stand-in for the cocos2d-android engine (not served by any registry): a node showing a texture,
// sized by it and anchored at its centre.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private boolean flipX;
	private ccColor3B color;

	public CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String image) {
		CCSprite sprite = new CCSprite();
		sprite.setTexture(CCTexture2D.load(image));
		sprite.setContentSize(CGSize.make(sprite.texture.getWidth(), sprite.texture.getHeight()));
		return sprite;
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
