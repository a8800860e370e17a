package com.tordevia.braincrack.rube;

/**
 * Data of fixture of body.
 * 
 */
public class FixtureData {

	String name;

	float density;

	float friction;

	float restitution;

	float inertia;

	/**
	 * Copied into a Filter by createFixtures after the postLoadFixture hook.
	 */
	short filter_categoryBits;

	short filter_maskBits;

	short filter_groupIndex;

	/** is it used only for sensor? */
	boolean sensor;

	/** can be circle, polygon or chain */
	ShapeData shapeData;

	/** custom properties if any, null otherwise */
	CustomProperties properties;

	public String getName() {
		return name;
	}

	/**
	 * @return the density
	 */
	public float getDensity() {
		return density;
	}

	/**
	 * @return the friction
	 */
	public float getFriction() {
		return friction;
	}

	/**
	 * @return the restitution
	 */
	public float getRestitution() {
		return restitution;
	}

	/**
	 * @return the filter_categoryBits
	 */
	public short getFilter_categoryBits() {
		return filter_categoryBits;
	}

	/**
	 * @return the filter_maskBits
	 */
	public short getFilter_maskBits() {
		return filter_maskBits;
	}

	/**
	 * @return the filter_groupIndex
	 */
	public short getFilter_groupIndex() {
		return filter_groupIndex;
	}

	public boolean isSensor() {
		return sensor;
	}

	/**
	 * A null or unsupported shape makes makeShape throw.
	 */
	public ShapeData getShapeData() {
		return shapeData;
	}

	/**
	 * Null when there are none. The loader records only non-null properties.
	 */
	public CustomProperties getProperties() {
		return properties;
	}

}
