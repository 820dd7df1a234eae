// Replacement for the Firebase Realtime Database client: the data at one key of the JSON file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	/** The children in the file's order. */
	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<>();
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			// File order; Firebase orders children by key or by the ordered child.
			for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
				String name = keys.next();
				children.add(new DataSnapshot(name, object.opt(name)));
			}
		}
		return children;
	}

	/** Makes a T with its no-argument constructor and fills its fields named as the JSON keys. */
	public <T> T getValue(Class<T> type) {
		if (!(value instanceof JSONObject)) {
			return null;
		}
		try {
			T object = type.getDeclaredConstructor().newInstance();
			for (Field field : type.getDeclaredFields()) {
				Object v = ((JSONObject) value).opt(field.getName());
				if (v == null || v == JSONObject.NULL) {
					continue;
				}
				Class<?> t = field.getType();
				if (v instanceof Number) {
					Number n = (Number) v;
					v = t == int.class ? n.intValue() : t == long.class ? n.longValue() : t == double.class ? n.doubleValue() : v;
				}
				field.setAccessible(true);
				field.set(object, v);
			}
			return object;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		return "DataSnapshot { key = " + key + ", value = " + value + " }";
	}
}
