// Stand-in for the cocos2d-android engine (not served by any registry). A texture is the pixel size
// of an image in the assets, read from its PNG header; each file is read once.
package org.cocos2d.opengl;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
	private static final HashMap<String, CCTexture2D> cache = new HashMap<String, CCTexture2D>();
	private final float width, height;

	private CCTexture2D(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static synchronized CCTexture2D load(String asset) {
		CCTexture2D texture = cache.get(asset);
		if (texture == null) {
			try (DataInputStream in = new DataInputStream(
					CCDirector.sharedDirector().getActivity().getAssets().open(asset))) {
				// 8 bytes of signature, then the IHDR chunk's length and type, then width and height.
				in.skipBytes(16);
				texture = new CCTexture2D(in.readInt(), in.readInt());
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + asset, e);
			}
			cache.put(asset, texture);
		}
		return texture;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
