// Stand-in for the cocos2d-android engine (not served by any registry): a line of text in a font from
// the assets, measured by Android's Paint at its font size.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {
	private final Paint paint = new Paint();
	private String string;

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName));
		label.paint.setTextSize(fontSize);
		label.setString(string);
		return label;
	}

	public void setString(String string) {
		this.string = string;
		setContentSize(CGSize.make(paint.measureText(string), paint.getTextSize()));
	}

	public String getString() {
		return string;
	}
}
