// Stand-in for the cocos2d-android engine (not served by any registry): the debug renderer of a
// Box2D world. Nothing is rendered here.
package org.cocos2d.utils;

import com.badlogic.gdx.physics.box2d.World;

public class GLESDebugDraw {
	public GLESDebugDraw(World world, float ratio) {
	}
}
