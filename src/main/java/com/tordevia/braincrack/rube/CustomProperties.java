package com.tordevia.braincrack.rube;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ArrayMap;

/**
 * Custom properties held in Body/Joint/Fixture/Image.
 */
@SuppressWarnings("unchecked")
public class CustomProperties {

	/**
	 * The type read is that of def. Returns def when props is null or the key is
	 * absent. A stored value of another type throws ClassCastException.
	 */
	public static Boolean getBoolean(CustomProperties props, String key, Boolean def) {
		if (props == null) {
			return def;
		}
		Boolean b = props.get(key, Boolean.class);
		return b == null ? def : b;
	}

	public static Float getFloat(CustomProperties props, String key, Float def) {
		if (props == null) {
			return def;
		}
		Float s = props.get(key, Float.class);
		return s == null ? def : s;
	}

	public static Integer getInt(CustomProperties props, String key, Integer def) {
		if (props == null) {
			return def;
		}
		Integer s = props.get(key, Integer.class);
		return s == null ? def : s;
	}

	public static String getString(CustomProperties props, String key, String def) {
		if (props == null) {
			return def;
		}
		String s = props.get(key, String.class);
		return s == null ? def : s;
	}

	/**
	 * Unchecked, so a type mismatch only surfaces at the caller's assignment.
	 */
	public <T> T get(String key) {
		return (T) prop.get(key);
	}

	public <T> T get(String key, Class<T> clazz) {
		Object v = prop.get(key);
		// Boxed types are final, so this needs an exact match. A value stored by put(key, int)
		// throws when read as Float.class.
		if (v != null && !v.getClass().isAssignableFrom(clazz)) {
			throw new ClassCastException(v.getClass() + " cast to " + clazz + " failed");
		}
		return (T) v;
	}

	ArrayMap<String, Object> prop = new ArrayMap<String, Object>();

	/**
	 * @return the prop
	 */
	public ArrayMap<String, Object> getProp() {
		return prop;
	}

	public CustomProperties put(String key, float value) {
		prop.put(key, value);
		return this;
	}

	public CustomProperties put(String key, int value) {
		prop.put(key, value);
		return this;
	}

	/**
	 * Stores a copy of the given vector.
	 */
	public CustomProperties put(String key, Vector2 value) {
		prop.put(key, new Vector2(value));
		return this;
	}

	public CustomProperties put(String key, String value) {
		prop.put(key, value);
		return this;
	}

	public CustomProperties put(String key, boolean value) {
		prop.put(key, value);
		return this;
	}
}
