/*
 * Pairs a list of sprites with a layer, as plain data without methods.
 */
package com.drarovio.land;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

class Frame {
	ArrayList<CCSprite> elements;
	CCLayer layer;
}
