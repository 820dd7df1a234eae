// Replacement for the Firebase Realtime Database client: a path of keys in the JSON file.
package com.google.firebase.database;

public class DatabaseReference extends Query {

	DatabaseReference(String path) {
		super(path, null, 0);
	}

	public DatabaseReference child(String key) {
		return new DatabaseReference(path + "/" + key);
	}

	public Query orderByChild(String child) {
		return new Query(path, child, 0);
	}
}
