// Replacement for the Firebase Realtime Database client: a path of keys in the JSON file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference extends Query {

	DatabaseReference(String path) {
		super(path, null, 0);
	}

	public DatabaseReference child(String key) {
		return new DatabaseReference(path + "/" + key);
	}

	/** Writes the value (a Map for a record) at this path of the file, then tells the listeners. */
	public void setValue(Object value) throws Exception {
		// Writes synchronously and returns nothing; Firebase writes asynchronously and returns a
		// Task.
		JSONObject root = load();
		JSONObject parent = root;
		String[] keys = path.split("/");
		for (int i = 0; i < keys.length - 1; i++) {
			JSONObject next = parent.optJSONObject(keys[i]);
			if (next == null) {
				parent.put(keys[i], next = new JSONObject());
			}
			parent = next;
		}
		parent.put(keys[keys.length - 1], JSONObject.wrap(value));
		Files.write(file(), root.toString().getBytes(StandardCharsets.UTF_8));
		changed();
	}

	public Query orderByChild(String child) {
		return new Query(path, child, 0);
	}
}
