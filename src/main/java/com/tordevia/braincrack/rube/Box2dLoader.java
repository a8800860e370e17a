/*
 * Turns WorldData into live Box2D objects inside a given World, optionally rotating the data about
 * its own zero point and then shifting it to an origin. load first creates every body with its
 * fixtures in body-list order, then every joint, which finds its two bodies by index in that
 * freshly filled body list. The created bodies, joints and their custom properties are kept in
 * this loader's arrays and map until the next load. An optional Hook gets init once, then pre and
 * post callbacks around each body and fixture, so it can adjust definitions or tag created
 * objects.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;

import java.util.Iterator;

/**
 * Loader for box2d.
 */
public class Box2dLoader implements Disposable {

	/**
	 * The integer codes map as 0 to static, 1 to kinematic and 2 to dynamic; any other value
	 * throws.
	 */
	static BodyDef.BodyType int2type(int type) {
		switch (type) {
		case 0:
			return BodyDef.BodyType.StaticBody;
		case 1:
			return BodyDef.BodyType.KinematicBody;
		case 2:
			return BodyDef.BodyType.DynamicBody;
		default:
			throw new IllegalArgumentException("unknown type");
		}
	}

	/**
	 * @param world
	 * @param bodies
	 * @param jointData
	 * @return the joint
	 */
	public static Joint makeJoint(World world, Array<Body> bodies, JointData jointData) {
		// The joint kind is chosen by exact string comparison; a null type throws
		// NullPointerException here.
		String type = jointData.getType();
		if (type.equals("revolute")) {
			RevoluteJointDef jd = new RevoluteJointDef();
			jd.enableLimit = jointData.is("enableLimit");
			jd.enableMotor = jointData.is("enableMotor");
			jd.collideConnected = jointData.is("collideConnected");

			// The indexes point into the bodies array in the order load created them, which is the
			// order of the data's body list.
			jd.bodyA = bodies.get(jointData.BodyAindex());
			jd.bodyB = bodies.get(jointData.BodyBindex());
			jd.localAnchorA.set(jointData.getAnchorA());
			jd.localAnchorB.set(jointData.getAnchorB());

			// The reference angle is taken from the bodies' current angles rather than from the
			// data, so the pose they were created in counts as zero joint angle; with A at 0 and B
			// at 0.5 radians it is 0.5. The weld case below reads refAngle from the data instead.
			jd.referenceAngle = jd.bodyB.getAngle() - jd.bodyA.getAngle();
			jd.lowerAngle = jointData.getFloat("lowerLimit");
			jd.upperAngle = jointData.getFloat("upperLimit");
			jd.maxMotorTorque = jointData.getFloat("maxMotorTorque");
			jd.motorSpeed = jointData.getFloat("motorSpeed");
			return world.createJoint(jd);
		} else if (type.equals("distance")) {

			DistanceJointDef jd = new DistanceJointDef();
			jd.bodyA = bodies.get(jointData.BodyAindex());
			jd.bodyB = bodies.get(jointData.BodyBindex());
			jd.localAnchorA.set(jointData.getAnchorA());
			jd.localAnchorB.set(jointData.getAnchorB());
			// These three reads pass an explicit default of 0 for a missing key.
			jd.dampingRatio = jointData.getFloat("dampingRatio", 0f);
			jd.frequencyHz = jointData.getFloat("frequency", 0f);
			jd.length = jointData.getFloat("length", 0f);
			jd.collideConnected = jointData.is("collideConnected");
			return world.createJoint(jd);

		} else if (type.equals("wheel")) {

			WheelJointDef jd = new WheelJointDef();
			jd.bodyA = bodies.get(jointData.BodyAindex());
			jd.bodyB = bodies.get(jointData.BodyBindex());
			jd.localAnchorA.set(jointData.getAnchorA());
			jd.localAnchorB.set(jointData.getAnchorB());
			jd.collideConnected = jointData.is("collideConnected");
			jd.maxMotorTorque = jointData.getFloat("maxMotorTorque");
			jd.motorSpeed = jointData.getFloat("motorSpeed");
			jd.dampingRatio = jointData.getFloat("dampingRatio");
			jd.localAxisA.set(jointData.getLocalAxisA());
			jd.frequencyHz = jointData.getFloat("frequency");
			jd.enableMotor = jointData.is("enableMotor");
			return world.createJoint(jd);

		} else if (type.equals("weld")) {

			WeldJointDef jd = new WeldJointDef();
			jd.bodyA = bodies.get(jointData.BodyAindex());
			jd.bodyB = bodies.get(jointData.BodyBindex());
			jd.localAnchorA.set(jointData.getAnchorA());
			jd.localAnchorB.set(jointData.getAnchorB());
			jd.collideConnected = jointData.is("collideConnected");
			jd.referenceAngle = jointData.getFloat("refAngle");
			return world.createJoint(jd);

		} else if (type.equals("friction")) {

			FrictionJointDef jd = new FrictionJointDef();
			jd.bodyA = bodies.get(jointData.BodyAindex());
			jd.bodyB = bodies.get(jointData.BodyBindex());
			jd.localAnchorA.set(jointData.getAnchorA());
			jd.localAnchorB.set(jointData.getAnchorB());

			jd.collideConnected = jointData.is("collideConnected");
			jd.maxForce = jointData.getFloat("maxForce");
			jd.maxTorque = jointData.getFloat("maxTorque");

			return world.createJoint(jd);

		} else if (type.equals("rope")) {

			RopeJointDef jd = new RopeJointDef();
			jd.bodyA = bodies.get(jointData.BodyAindex());
			jd.bodyB = bodies.get(jointData.BodyBindex());
			jd.localAnchorA.set(jointData.getAnchorA());
			jd.localAnchorB.set(jointData.getAnchorB());

			jd.collideConnected = jointData.is("collideConnected");
			jd.maxLength = jointData.getFloat("maxLength");
			return world.createJoint(jd);
		} else {
			// An unsupported type aborts load at this joint; the bodies and any earlier joints
			// stay in the World and in this loader's arrays.
			throw new RuntimeException("no support");
		}

	}

	/**
	 * The caller owns the returned shape and must dispose it; createFixtures does so right after
	 * the fixture is created.
	 */
	public static Shape makeShape(ShapeData shape) {
		if (shape instanceof ShapeData.Circle) {
			ShapeData.Circle circle = (ShapeData.Circle) shape;
			CircleShape cs = new CircleShape();
			cs.setRadius(circle.radius);
			cs.setPosition(circle.center);
			return cs;
		}
		if (shape instanceof ShapeData.Polygon) {
			ShapeData.Polygon polygon = (ShapeData.Polygon) shape;
			PolygonShape ps = new PolygonShape();
			ps.set(merge(polygon.getVerticesX(), polygon.getVerticesY()));
			return ps;
		}
		if (shape instanceof ShapeData.Chain) {
			ShapeData.Chain chain = (ShapeData.Chain) shape;
			ChainShape cs = new ChainShape();
			cs.createChain(merge(chain.getVerticesX(), chain.getVerticesY()));
			// Ghost vertices are set only when the chain data marks them as present.
			if (chain.hasNextVertex()) {
				cs.setNextVertex(chain.nextVertex);
			}
			if (chain.hasPrevVertex()) {
				cs.setPrevVertex(chain.prevVertex);
			}
			return cs;
		}
		// Any other ShapeData subtype throws, which aborts fixture creation for the current body.
		throw new UnsupportedOperationException("no support");
	}

	/**
	 * Interleaves x and y coordinates into a single array.
	 */
	public static float[] merge(float[] vx, float[] vy) {
		// Pairs vx[j] with vy[j], so vy must be at least as long as vx or the loop throws; for
		// example vx {1,2} and vy {3,4} give {1,3,2,4}.
		float[] merged = new float[vx.length + vy.length];
		int i = 0;
		for (int j = 0; j < vx.length; j++) {
			merged[i++] = vx[j];
			merged[i++] = vy[j];
		}
		return merged;
	}

	/**
	 * load calls init once before any body, then for each body calls preLoadBody, then
	 * preLoadFixture and postLoadFixture for each of its fixtures, then postLoadBody.
	 */
	public interface Hook {

		/**
		 * @param bd
		 *            body data
		 * @param body
		 *            created body
		 */
		public void postLoadBody(BodyData bd, Body body);

		/**
		 * @param fixd
		 *            fixture data
		 * @param fix
		 *            created fixture
		 */
		public void postLoadFixture(FixtureData fixd, Fixture fix);

		/**
		 * @param bd
		 *            body data
		 * @param bdef
		 *            body definition
		 */
		void preLoadBody(BodyData bd, BodyDef bdef);

		/**
		 * @param fixd
		 *            fixture data
		 * @param fdef
		 *            fixture definition
		 */
		void preLoadFixture(FixtureData fixd, FixtureDef fdef);

		public void init(WorldData wd, World world);

		public void finished(WorldData worldData, World world, Box2dLoader loader);
	}

	/**
	 * All callbacks do nothing except init, which stores the data and world in package-private
	 * fields.
	 */
	public static class HookAdapter implements Hook {

		WorldData worldData;

		World world;

		@Override
		public void preLoadBody(BodyData bd, BodyDef bdef) {
		}

		@Override
		public void preLoadFixture(FixtureData fixd, FixtureDef fdef) {
		}

		@Override
		public void postLoadBody(BodyData bd, Body body) {
		}

		@Override
		public void postLoadFixture(FixtureData fixd, Fixture fix) {
		}

		@Override
		public void init(WorldData wd, World world) {
			this.worldData = wd;
			this.world = world;
		}

		// by default does nothing
		@Override
		public void finished(WorldData worldData, World world, Box2dLoader loader) {
		}

	}

	/** loaded bodies */
	Array<Body> bodies = new Array<Body>();

	/** loaded joints */
	Array<Joint> joints = new Array<Joint>();

	/**
	 * Keys are created Body, Fixture and Joint objects. Bodies and fixtures are stored only when
	 * they have properties, while every joint is stored, possibly with a null value.
	 */
	ArrayMap<Object, CustomProperties> customProperties = new ArrayMap<Object, CustomProperties>();

	Array<ImageData> images = new Array<ImageData>();

	/**
	 * When null, load makes no callbacks.
	 */
	Hook hook;

	/**
	 * Passes null, so no callbacks are made here even if a hook has been set on this loader.
	 */
	public void createFixtures(Body body, BodyData bd) {
		createFixtures(body, bd, null);
	}

	public void createFixtures(Body body, BodyData bd, Hook hook) {
		Array<FixtureData> fixtures = bd.getFixtures();
		Iterator<FixtureData> it = fixtures.iterator();
		// One FixtureDef serves every fixture of the body. Density, sensor, friction, restitution
		// and shape are reset each time, but any other field a hook changes carries over to the
		// following fixtures.
		FixtureDef fd = new FixtureDef();
		while (it.hasNext()) {
			FixtureData fixd = it.next();
			fd.density = fixd.getDensity();
			fd.isSensor = fixd.isSensor();
			fd.friction = fixd.getFriction();
			fd.restitution = fixd.getRestitution();
			fd.shape = makeShape(fixd.getShapeData());
			if (hook != null) {
				hook.preLoadFixture(fixd, fd);
			}
			// Box2D copies the shape into the fixture, which is why the shape can be disposed a
			// few lines below.
			Fixture fix = body.createFixture(fd);
			if (hook != null) {
				hook.postLoadFixture(fixd, fix);
			}
			// The filter is applied after postLoadFixture, so it replaces any filter the hook set
			// on the fixture.
			Filter filter = new Filter();
			filter.maskBits = fixd.filter_maskBits;
			filter.categoryBits = fixd.filter_categoryBits;
			filter.groupIndex = fixd.filter_groupIndex;
			fix.setFilterData(filter);
			fd.shape.dispose();
			if (fixd.properties != null) {
				customProperties.put(fix, fixd.properties);
			}
		}
	}

	@Override
	public void dispose() {
		// Only empties these collections; bodies and joints already created remain in the World.
		bodies.clear();
		joints.clear();
		customProperties.clear();
		images.clear();
	}

	/**
	 * @return the bodies
	 */
	public Array<Body> getBodies() {
		// The same array is cleared and refilled by every load, so a kept reference shows the
		// latest load's bodies.
		return bodies;
	}

	public ArrayMap<Object, CustomProperties> getCustomProperties() {
		return customProperties;
	}

	public Hook getHook() {
		return hook;
	}

	/**
	 * @return the images
	 */
	public Array<ImageData> getImages() {
		return images;
	}

	/**
	 * @return the joints
	 */
	public Array<Joint> getJoints() {
		return joints;
	}

	/**
	 * Load physics to world without rotation
	 * 
	 * @param world
	 * @param data
	 * @param origin
	 * 
	 */
	public void load(World world, WorldData data, Vector2 origin) {
		load(world, data, origin, 0f);
	}

	/**
	 * Load physics to world with specific rotation around origin
	 * 
	 * @param world
	 * @param data
	 * @param origin
	 * @param rotation
	 */
	public void load(World world, WorldData data, Vector2 origin, float rotation) {
		// Each load replaces the previous results; bodies from an earlier load into the same World
		// stay there but are no longer tracked.
		bodies.clear();
		joints.clear();
		images.clear();
		customProperties.clear();
		Array<BodyData> bodyList = data.getBodyList();
		// One BodyDef is reused, so any field set by a hook and not reassigned below carries over
		// to later bodies.
		BodyDef bd = new BodyDef();
		if (hook != null) {
			hook.init(data, world);
		}
		for (int i = 0; i < bodyList.size; i++) {
			BodyData body = bodyList.get(i);
			bd.type = int2type(body.getType());
			// Copying with set keeps the rotation and origin shift from altering the BodyData.
			bd.position.set(body.getPosition());
			bd.angle = body.getAngle();
			bd.bullet = body.isBullet();
			bd.fixedRotation = body.isFixedRotation();
			bd.linearDamping = body.getLinearDamping();
			bd.angularDamping = body.getAngularDamping();
			bd.linearVelocity.set(body.getLinearVelocity());
			bd.angularVelocity = body.getAngularVelocity();
			bd.gravityScale = body.getGravityScale();
			// rotation is in degrees. Vector2.rotate takes degrees and the angle is converted to
			// radians. For example, 90 turns position (1,0) into (0,1), turns the velocity alike and
			// adds about 1.5708 to the angle.
			if (rotation != 0f) {
				bd.position.rotate(rotation);
				bd.linearVelocity.rotate(rotation);
				bd.angle += rotation * Math.PI / 180.0;
			}
			// The origin is added after rotation, so rotation turns about the data's zero point;
			// position (1,0) with rotation 90 and origin (5,5) ends at (5,6).
			bd.position.add(origin);
			if (hook != null) {
				// The hook sees the final rotated and shifted definition just before the body is
				// created.
				hook.preLoadBody(body, bd);
			}
			Body loadBody = world.createBody(bd);
			createFixtures(loadBody, body, hook);
			if (hook != null) {
				hook.postLoadBody(body, loadBody);
			}
			// Adding in list order keeps each body's index equal to its index in the data, which
			// the joint lookups rely on.
			bodies.add(loadBody);
			if (body.properties != null) {
				customProperties.put(loadBody, body.properties);
			}
		}
		// Joints come last because every referenced body has to be in the bodies array already.
		Array<JointData> jointList = data.getJointList();
		for (int i = 0; i < jointList.size; i++) {
			JointData j = jointList.get(i);
			Joint joint = makeJoint(world, bodies, j);

			customProperties.put(joint, j.properties); // properties = null for none property
			joints.add(joint);
		}

	}

	/**
	 * Must be set before load for any callbacks to be made.
	 */
	public void setHook(Hook hook) {
		this.hook = hook;
	}

}
