/*
 * Stores a name-to-value map of typed custom properties. Typed put overloads store boxed values,
 * and the static getters read them back with a null-safe default. The generic get methods return
 * the stored object, either unchecked or after a class check.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

public class Properties {

	/**
	 * Values are stored boxed, e.g. put("k", 3) stores an Integer and put("k", 3f) stores a Float.
	 */
	Map<String,Object> prop = new HashMap<String, Object>();
	
	@SuppressWarnings("unchecked")
	public <T> T get(String name){return (T) prop.get(name);}
	
	/**
	 * The four getters differ by the default's type, which is also the type looked up. For
	 * example getFloat(p, "k", 0f) reads a Float. Null properties or a missing key give the
	 * default.
	 */
	public static Boolean getBoolean(Properties customProperty,String name, Boolean defVal) {
		if(customProperty == null) return defVal;
		Boolean val =customProperty.get(name, Boolean.class);
		if(val == null ) {
			return defVal;
		}else {
			return val;
		}
	}
	
	public static Float getFloat(Properties customProperty,String name, Float defVal) {
		if(customProperty == null) return defVal;
		Float val =customProperty.get(name, Float.class);
		if(val == null ) {
			return defVal;
		}else {
			return val;
		}
	}
	
	public static Integer getInt(Properties customProperty,String name, Integer defVal) {
		if(customProperty == null) return defVal;
		Integer val =customProperty.get(name, Integer.class);
		if(val == null ) {
			return defVal;
		}else {
			return val;
		}
	}
	
	public static String getString(Properties customProperty,String name, String defVal) {
		if(customProperty == null) return defVal;
		String val =customProperty.get(name, String.class);
		if(val == null ) {
			return defVal;
		}else {
			return val;
		}
	}
	
	public <T> T get(String name,Class<T>  type){
		Object obj =prop.get(name);
		if(obj == null) return null;
		// Passes only when the requested type is the stored class or a subclass of it. So a stored
		// Integer requested as Float throws, and getFloat(p, "k", 0f) on an int property throws
		// rather than returning the default.
		if(!obj.getClass().isAssignableFrom(type)) {
			throw new ClassCastException(obj.getClass()+" cast to "+type+" failed");
		}
		@SuppressWarnings("unchecked")
		T t = (T)obj;
		return t;
		}
	
	
	/**
	 * Each put replaces any earlier value under the same name and returns this for chaining.
	 */
	public Properties put(String name,float val) {
		prop.put(name, val);
		return this;
	}
	public Properties put(String name,int val) {
		prop.put(name, val);
		return this;
	}
	public Properties put(String name,Vector2 val) {
		// A copy is stored, so later changes to the caller's vector, such as JsonLoader's reused
		// one, leave the stored value unchanged.
		prop.put(name, new Vector2(val));
		return this;
	}
	public Properties put(String name,String val) {
		prop.put(name, val);
		return this;
	}
	
	public Properties put(String name,boolean val) {
		prop.put(name, val);
		return this;
	}
}
