/*
 * Holds one joint as parsed from JSON: two body indices, two anchors, an optional local axis and
 * name-keyed boolean and float settings. JsonLoader fills the package fields and calls add for
 * each setting present. Readers fall back to false or to a default for any setting that was never
 * added.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ArrayMap;

public class JointData {
	Vector2 anchorA = new Vector2();
	Vector2 anchorB = new Vector2();
	/**
	 * -1 until JsonLoader sets the index read from the joint's bodyA or bodyB value.
	 */
	int bodyA = -1;
	int bodyB = -1;
	ArrayMap<String, Boolean> bool_map = new ArrayMap<String, Boolean>();
	ArrayMap<String, Float> float_map = new ArrayMap<String, Float>();
	 /**
	  * Stays null unless the JSON gave localAxisA, so null means no axis.
	  */
	 Vector2 localAxisA = null;
	String name = "";
	CustomProperties properties = null;
	String type = "";


	public void add(String key, boolean val) {bool_map.put(key, val);}

	public void add(String key, float val) {float_map.put(key, val);}

	public void setProperties(CustomProperties propertiesData) {this.properties = propertiesData;}
	
	public CustomProperties getProperties(){
		return properties;
	}
	
	public void setLocalAxisA(Vector2 localAxisA) {
		// The value is copied into this object's own vector, so the caller may reuse its argument
		// afterwards, as JsonLoader does with its shared vector.
		if (this.localAxisA == null)this.localAxisA = new Vector2();
		this.localAxisA.set(localAxisA);
	}

	public Vector2 getLocalAxisA() {return localAxisA;}

	public String getName() {return name;}

	public String getType() {return type;}

	public Vector2 getAnchorA() {return anchorA;}

	public Vector2 getAnchorB() {return anchorB;}

	public int BodyAindex() {return bodyA;}

	public int BodyBindex() {return bodyB;}

	public boolean is(String name) {
		Boolean val = bool_map.get(name);
		// JsonLoader only adds flags that are true, so a missing key means false.
		if (val == null)return false;
		else return val;
	}

	public float getFloat(String name) {return getFloat(name, 0);}

	public float getFloat(String name, float defaultVal) {
		Float val = float_map.get(name);
		// NaN counts as missing, so getFloat("lowerLimit", 0) returns 0 both when the key is
		// absent and when it is stored as NaN.
		if (val == null || Float.isNaN(val))return defaultVal;
		else return val;
	}
}
