/*
 * Plain data pairing a name string with a position point, with no methods.
 */
package com.drarovio.land;

import org.cocos2d.types.CGPoint;

class Hurdle {
	String name;
	CGPoint pos;
}
