// Stand-in for the cocos2d-android engine (not served by any registry): text drawn from an image of
// equal glyphs, the first standing for startChar; its size is its characters times a glyph.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
	private final int itemWidth, itemHeight;
	private String string;

	private CCLabelAtlas(int itemWidth, int itemHeight) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	public static CCLabelAtlas label(String string, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		CCTexture2D.load(charMapFile);
		CCLabelAtlas label = new CCLabelAtlas(itemWidth, itemHeight);
		label.setString(string);
		return label;
	}

	public void setString(String string) {
		this.string = string;
		setContentSize(CGSize.make(string.length() * itemWidth, itemHeight));
	}

	public String getString() {
		return string;
	}

	public float getWidth() {
		return getContentSize().width;
	}

	public float getHeight() {
		return getContentSize().height;
	}
}
