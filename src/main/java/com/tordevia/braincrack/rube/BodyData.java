/*
 * Holds the values of one body that Box2dLoader.load copies into a Box2D BodyDef, together with
 * that body's fixtures and optional custom properties. Fields are package-private and are set
 * directly by code in this package. The getters return the stored objects themselves, so changing
 * a returned vector or fixture array changes this data.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class BodyData {

	String name;

	Array<FixtureData> fixtures = new Array<FixtureData>();

	/**
	 * Box2dLoader.int2type maps 0 to static, 1 to kinematic and 2 to dynamic, and any other value
	 * throws IllegalArgumentException during load.
	 */
	int type;

	float gravityScale;

	final Vector2 linearVelocity = new Vector2();

	float angularVelocity;

	float linearDamping;

	float angularDamping;

	boolean fixedRotation;

	float massDataI;

	final Vector2 position = new Vector2();

	/**
	 * Assigned to BodyDef.angle, which is in radians.
	 */
	float angle;

	boolean bullet;

	boolean awake;

	/**
	 * Fixtures keep the order they were appended in, and createFixtures builds them in that order.
	 */
	public void appendFixture(FixtureData fixtureData) {
		fixtures.add(fixtureData);
	}

	/** custom properties if any, null otherwise */
	CustomProperties properties = null;

	public void setProperties(CustomProperties properties) {
		this.properties = properties;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public float getGravityScale() {
		return gravityScale;
	}

	public float getMassDataI() {
		return massDataI;
	}

	public float getAngle() {
		return angle;
	}

	public float getAngularDamping() {
		return angularDamping;
	}

	public float getAngularVelocity() {
		return angularVelocity;
	}

	public float getLinearDamping() {
		return linearDamping;
	}

	public Vector2 getLinearVelocity() {
		return linearVelocity;
	}

	public Vector2 getPosition() {
		return position;
	}

	public boolean isAwake() {
		return awake;
	}

	public boolean isBullet() {
		return bullet;
	}

	public boolean isFixedRotation() {
		return fixedRotation;
	}

	public Array<FixtureData> getFixtures() {
		return fixtures;
	}

	public CustomProperties getProperties() {
		return properties;
	}

}
