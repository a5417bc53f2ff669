// Stand-in for the cocos2d-android engine (not served by any registry): a layer with a colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCLayerGradient extends CCLayer {
	/** Nothing is drawn, so the colour is not kept. */
	public CCLayerGradient(ccColor4B color) {
	}
}
