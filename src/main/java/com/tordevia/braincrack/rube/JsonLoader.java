/*
 * Turns a JSON scene document into WorldData, BodyData, FixtureData, ImageData and JointData.
 * loadWorld reads world settings and then walks the body, image and joint child lists in that
 * order, delegating each element to the matching load method. Each loaded object also gets custom
 * properties from loadProperties. One scratch Vector2 is shared by every loadVec2 call, so each
 * caller copies the result before the next read. The static load reads a file and runs this chain,
 * and loadImages later attaches atlas regions to the images.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.tordevia.braincrack.utils.Constant;
import com.qs.ui.plist.PlistAtlas;

public class JsonLoader {
	/**
	 * Returned by every loadVec2 call, so each call overwrites the previous result.
	 */
	final Vector2 vector = new Vector2();

	/**
	 * Missing x or y reads as 0, e.g. {"x":2} gives (2, 0). The returned vector is the shared
	 * field, not a new one.
	 */
	public Vector2 loadVec2(final JsonValue value) {
		vector.x = value.getFloat("x", 0);
		vector.y = value.getFloat("y", 0);
		return vector;
	}

	/**
	 * Returns null when the key is absent, which lets callers keep their own default.
	 */
	public Vector2 tryLoadVec2(final JsonValue value, final String name) {
		final JsonValue vec = value.get(name);
		if (vec == null)  return null;
		else {return loadVec2(vec); }
	}
	public WorldData loadWorld(final JsonValue world) {
		final WorldData worldData = new WorldData();

		final Vector2 gravity = tryLoadVec2(world, "gravity");
		if (gravity != null) worldData.gravity.set(gravity);

		worldData.setAllowSleep(world.getBoolean("allowSleep", false));
		worldData.setAutoClearForces(world.getBoolean("autoClearForces", false));

		// Both iteration counts default to 1 when absent.
		worldData.setPositionIterations(world.getInt("positionIterations", 1));
		worldData.setVelocityIterations(world.getInt("velocityIterations", 1));

	
		// Bodies are appended in JSON order.
		for (JsonValue child = world.getChild("body"); child != null; child = child.next) {
			BodyData bodyData = loadBody(child);
			worldData.appendBody(bodyData);
		}
		for (JsonValue child = world.getChild("image"); child != null; child = child.next()) {
			worldData.appendImage(loadImageData(child));
		}

		Array<ImageData> listImage = worldData.getImageList();
		// Sorted after all images are loaded, so list order follows ImageComparator rather than
		// JSON order.
		listImage.sort(new ImageComparator());
	
		for (JsonValue child = world.getChild("joint"); child != null; child = child.next) {
			worldData.appendJoint(loadJoint(child));
		}
		// The world's properties use worldData.toString() as their Name value.
		worldData.setProperties(loadProperties(world.get("customProperties"),worldData.toString()));

		return worldData;
	}

	public BodyData loadBody(final JsonValue body) {
		BodyData bodyData = new BodyData();
		bodyData.name = body.getString("name", "");
		// The body type stays the raw integer from JSON, 0 when absent.
		bodyData.type = body.getInt("type", 0);
		bodyData.gravityScale = body.getFloat("gravityScale", 1);
		
		bodyData.awake = body.getBoolean("awake", false);
		bodyData.bullet = body.getBoolean("bullet", false);

		// Defaults to 0.1 when massData-I is absent, unlike the other float fields here, which
		// default to 0.
		bodyData.massDataI = body.getFloat("massData-I", 0.1f);
		bodyData.angle = body.getFloat("angle", 0);

		bodyData.angularDamping = body.getFloat("angularDamping", 0);
		bodyData.angularVelocity = body.getFloat("angularVelocity", 0);
		bodyData.linearDamping = body.getFloat("linearDamping", 0);

		final Vector2 linearVelocity = tryLoadVec2(body, "linearVelocity");
		// Copied with set because tryLoadVec2 returned the shared scratch vector.
		if (linearVelocity != null)
			bodyData.linearVelocity.set(linearVelocity);

		final Vector2 position = tryLoadVec2(body, "position");
		if (position != null)
			bodyData.position.set(position);

		for (JsonValue child = body.getChild("fixture"); child != null; child = child.next) {
			final FixtureData fix = loadFixture(child);
			bodyData.appendFixture(fix);
		}
		JsonValue customProperties = body.get("customProperties");
		CustomProperties properties = loadProperties(customProperties,bodyData.name);
		bodyData.setProperties(properties);
		return bodyData;
	}

	public ImageData loadImageData(final JsonValue image) {
		ImageData imageData = new ImageData();
		// name, file and body use getString/getInt without defaults, so a missing key makes libGDX
		// JsonValue throw.
		imageData.name = image.getString("name");
		imageData.file = image.getString("file");
	
		imageData.opacity = image.getFloat("opacity", 1);
		imageData.scale = image.getFloat("scale", 1);
		imageData.angle = image.getFloat("angle", 0);
		imageData.bodyIndex = image.getInt("body");
		imageData.flipX = image.getBoolean("flip", false);

		// center must be present: it is passed straight to loadVec2, and x and y are copied out
		// before the scratch vector is reused.
		Vector2 center = loadVec2(image.get("center"));
		imageData.centerX = center.x;
		imageData.centerY = center.y;

		JsonValue colorTint = image.get("colorTint");
		if (colorTint != null) {
			float rgba[] = JsonUtil.asFloatArray(colorTint);
			// The tint array holds 0 to 255 components in RGBA order, e.g. [255,128,0,255] becomes
			// (1.0, about 0.502, 0.0, 1.0). At least four entries are needed.
			imageData.color = new Color(rgba[0] / 255.0f, rgba[1] / 255.0f, rgba[2] / 255.0f, rgba[3] / 255.0f);
		}

		JsonValue corners = image.get("corners");
		if (corners != null) {
			// Corner x and y arrays are read separately and stay null when corners is absent.
			imageData.cornerX = JsonUtil.asFloatArray(corners.get("x"));

			imageData.cornerY = JsonUtil.asFloatArray(corners.get("y"));
		}

		CustomProperties properties = loadProperties(image.get("customProperties"),imageData.name);
		if (properties != null) {
			imageData.setProperties(properties);
		}

		// Called last, after name and file are set.
		imageData.cacheFileName();
		return imageData;
	}

	public JointData loadJoint(final JsonValue joint) {
		JointData jointData = new JointData();
		jointData.name = joint.getString("name", "");
		jointData.type = joint.getString("type", "");
		// Both body indices are required keys with no default.
		jointData.bodyA = joint.getInt("bodyA");
		jointData.bodyB = joint.getInt("bodyB");
		// set copies each anchor out of the scratch vector before the next loadVec2 call
		// overwrites it.
		jointData.anchorA.set(loadVec2(joint.get("anchorA")));
		jointData.anchorB.set(loadVec2(joint.get("anchorB")));

		String key;

		// Only true flags are stored, and JointData.is treats a missing flag as false.
		final String[] bool_name = { "collideConnected", "enableLimit", "enableMotor" };
		for (int i = 0; i < bool_name.length; i++) {
			key = bool_name[i];
			if (joint.getBoolean(key, false)) jointData.add(key, true);
			}

		final String[] float_name = { "jointSpeed", "lowerLimit", "upperLimit", "refAngle", "motorSpeed",
				"maxMotorForce", "maxMotorTorque", "maxForce", "maxTorque", "length", "maxLength", "dampingRatio",
				"frequency", "correctionFactor" };
		for (int i = 0; i < float_name.length; i++) {
			key = float_name[i];
			// NaN marks an absent key, so any value actually present, including 0, is stored.
			float val = joint.getFloat(key, Float.NaN);
			if (!Float.isNaN(val)) jointData.add(key, val);
		}

		// Spring values are stored under the plain names. Because this loop runs after the float
		// loop, springFrequency 4 replaces an earlier frequency of 2.
		final String[][] behaviour_name = { { "springDampingRatio", "dampingRatio" },
				{ "springFrequency", "frequency" } };
		for (int i = 0; i < behaviour_name.length; i++) {
			String[] names = behaviour_name[i];
			key = names[0];
			float val = joint.getFloat(key, Float.NaN);
			if (!Float.isNaN(val)) jointData.add(names[1], val);
		}

		Vector2 localAxisA = tryLoadVec2(joint, "localAxisA");
		if (localAxisA != null) jointData.setLocalAxisA(localAxisA);

		CustomProperties properties = loadProperties(joint.get("customProperties"),jointData.name);
		if (properties != null) {
			jointData.setProperties(properties);
		}

		return jointData;
	}

	public ShapeData.Circle loadCircle(final JsonValue circle) {
		ShapeData.Circle circleData = new ShapeData.Circle();
		// radius has no default, so a circle without it makes getFloat throw; center stays at the
		// origin when absent.
		circleData.radius = circle.getFloat("radius");
		final Vector2 center = tryLoadVec2(circle, "center");
		if (center != null)circleData.center.set(center);
		return circleData;
	}

	public ShapeData.Polygon loadPolygon(final JsonValue polygon) {
		ShapeData.Polygon polyData = new ShapeData.Polygon();

		JsonValue vertices = polygon.get("vertices");
		// Without vertices, both arrays stay null.
		if (vertices != null) {
			polyData.vertices_x = JsonUtil.asFloatArray(vertices.get("x"));
			polyData.vertices_y = JsonUtil.asFloatArray(vertices.get("y"));
		}
		return polyData;
	}

	public ShapeData.Chain loadChain(final JsonValue chain) {
		ShapeData.Chain chainData = new ShapeData.Chain();

		JsonValue vertices = chain.get("vertices");
		if (vertices != null) {
			chainData.vertices_x = JsonUtil.asFloatArray(vertices.get("x"));

			chainData.vertices_y = JsonUtil.asFloatArray(vertices.get("y"));
		}

		boolean hasNextVertex = chain.getBoolean("hasNextVertex", false);
		// The next and previous vertices are read only when their has-flags are true, and
		// setNextVertex/setPrevVertex copy them out of the scratch vector.
		if (hasNextVertex) chainData.setNextVertex(loadVec2(chain.get("nextVertex")));

		boolean hasPrevVertex = chain.getBoolean("hasPrevVertex", false);
		if (hasPrevVertex) chainData.setPrevVertex(loadVec2(chain.get("prevVertex")));

		return chainData;
	}

	/**
	 * The first shape key found wins, checked as circle, then polygon, then chain. A fixture with
	 * none of these throws IllegalArgumentException.
	 */
	public ShapeData loadShape(final JsonValue shape) {
		JsonValue circle = shape.get("circle");
		if (circle != null) return loadCircle(circle);

		JsonValue polygon = shape.get("polygon");
		if (polygon != null) return loadPolygon(polygon);

		JsonValue chain = shape.get("chain");
		if (chain != null) return loadChain(chain);
		throw new IllegalArgumentException("unknown fixture shape");
	}

	public FixtureData loadFixture(final JsonValue fixture) {
		FixtureData fixtureData = new FixtureData();
		
		// name has no default, so a fixture without it throws.
		fixtureData.name = fixture.getString("name");
		fixtureData.density = fixture.getFloat("density", 0);
		fixtureData.friction = fixture.getFloat("friction", 0);
		fixtureData.restitution = fixture.getFloat("restitution", 0);

		// The int values are narrowed to short, e.g. the mask default 0xFFFF (65535) becomes -1,
		// which keeps all sixteen bits set.
		fixtureData.filter_categoryBits = (short) fixture.getInt("filter-categoryBits", 0x0001);
		fixtureData.filter_maskBits = (short) fixture.getInt("filter-maskBits", 0xFFFF);
		fixtureData.filter_groupIndex = (short) fixture.getInt("filter-groupIndex", 0);

		fixtureData.sensor = fixture.getBoolean("sensor", false);

		fixtureData.shapeData = loadShape(fixture);

		final JsonValue customProperties = fixture.get("customProperties");
		fixtureData.properties = loadProperties(customProperties,fixtureData.name);
		return fixtureData;
	}

	/**
	 * Always returns a new object holding a Name entry, even when customProperties is null. For
	 * each entry, the first type key found is used, checked as string, int, float, bool, then
	 * vec2. An entry with none of these is not stored, and a later entry with the same name
	 * overwrites an earlier one.
	 */
	public CustomProperties loadProperties(final JsonValue customProperties,String nameObject) {
		final CustomProperties customProp = new CustomProperties();
		 customProp.put("Name", nameObject);
		if (customProperties != null) {
			for (JsonValue cur = customProperties.child(); cur != null; cur = cur.next) {
				final String name = cur.getString("name");
				if(name.equals("lndex")) {
					System.out.println("jlkjljl");
				}
				JsonValue val = cur.get("string");

				if (val != null) {
					customProp.put(name, val.asString());
					continue;
				} else if ((val = cur.get("int")) != null) {
					customProp.put(name, val.asInt());
					continue;
				} else if ((val = cur.get("float")) != null) {
					customProp.put(name, val.asFloat());
					continue;
				} else if ((val = cur.get("bool")) != null) {
					customProp.put(name, val.asBoolean());
					continue;
				} else if ((val = cur.get("vec2")) != null) {
					// Passes the shared scratch vector, which the next loadVec2 call overwrites.
					customProp.put(name, loadVec2(val));
					continue;
				} else {
					cur.get("int");
					System.out.println("bla ...");
				}
			}}
		return customProp;
	}
	


	public static WorldData load(final String filename) {
		JsonReader reader = new JsonReader();
		// Reads from internal storage and parses the whole document before building the world.
		FileHandle file = Gdx.files.internal(filename);
		JsonValue json = reader.parse(file);
		JsonLoader loader = new JsonLoader();
		return loader.loadWorld(json);
	}

	/**
	 * Run after load, because it only fills regions for images already present.
	 */
	public static void loadImages( final WorldData world,final PlistAtlas atlas ) {
		for (ImageData imageData : world.getImageData()) {
			// The lookup key is the fixed prefix, then Constant.CUR_BOX2D_PATH, then the image
			// file name, so the current path value chosen at call time decides which atlas entries
			// match.
			imageData.region = atlas.findRegion("ui/image/levels/"+Constant.CUR_BOX2D_PATH + imageData.getFilename());
		}

	}

}
