// Stand-in for the cocos2d-android engine's shape cache (not served by any registry). It reads a
// plist from the assets: bodies, each with an "anchorpoint" {x,y} and "fixtures" holding "polygons",
// arrays of {x,y} points in image pixels from the anchor. Each shape is scaled by its factor and
// divided by the screen-to-world ratio.
package org.cocos2d.utils;

import android.util.Xml;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GB2ShapeCache {
	private static GB2ShapeCache shared;
	private final HashMap<String, List<float[]>> polygons = new HashMap<String, List<float[]>>();
	private final HashMap<String, CGPoint> anchors = new HashMap<String, CGPoint>();

	public static synchronized GB2ShapeCache sharedShapeCache() {
		if (shared == null) {
			shared = new GB2ShapeCache();
		}
		return shared;
	}

	@SuppressWarnings("unchecked")
	public void addShapesWithFile(String plist, Map<String, Float> scales, float ratio) {
		Map<String, Object> bodies;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			parser.nextTag();
			parser.nextTag();
			bodies = (Map<String, Object>) ((Map<String, Object>) value(parser)).get("bodies");
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException("cannot read " + plist, e);
		}
		for (Map.Entry<String, Object> body : bodies.entrySet()) {
			Map<String, Object> shape = (Map<String, Object>) body.getValue();
			Float scale = scales.get(body.getKey());
			float factor = (scale == null ? 1 : scale) / ratio;
			List<float[]> list = new ArrayList<float[]>();
			for (Object fixture : (List<Object>) shape.get("fixtures")) {
				for (Object polygon : (List<Object>) ((Map<String, Object>) fixture).get("polygons")) {
					List<Object> points = (List<Object>) polygon;
					float[] vertices = new float[points.size() * 2];
					for (int i = 0; i < points.size(); i++) {
						CGPoint p = point((String) points.get(i));
						vertices[2 * i] = p.x * factor;
						vertices[2 * i + 1] = p.y * factor;
					}
					list.add(vertices);
				}
			}
			polygons.put(body.getKey(), list);
			anchors.put(body.getKey(), point((String) shape.get("anchorpoint")));
		}
	}

	public void addFixturesToBody(Body body, String shape) {
		for (float[] vertices : polygons.get(shape)) {
			PolygonShape polygon = new PolygonShape();
			polygon.set(vertices);
			// Each polygon becomes a fixture of density 0 and nothing else is read for it, whereas
			// the real shape cache takes each fixture's density, friction, restitution, sensor
			// flag and collision filter from the plist.
			body.createFixture(polygon, 0);
			polygon.dispose();
		}
	}

	public CGPoint anchorPointForShape(String shape) {
		CGPoint p = anchors.get(shape);
		return CGPoint.ccp(p.x, p.y);
	}

	private static CGPoint point(String text) {
		String[] xy = text.replaceAll("[{} ]", "").split(",");
		return CGPoint.ccp(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
	}

	/** The plist value whose start tag the parser is on: a dict, an array or a text. */
	private static Object value(XmlPullParser parser) throws XmlPullParserException, IOException {
		String tag = parser.getName();
		if (tag.equals("dict")) {
			HashMap<String, Object> dict = new HashMap<String, Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String key = parser.nextText();
				parser.nextTag();
				dict.put(key, value(parser));
			}
			return dict;
		}
		if (tag.equals("array")) {
			ArrayList<Object> array = new ArrayList<Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				array.add(value(parser));
			}
			return array;
		}
		return parser.nextText();
	}
}
