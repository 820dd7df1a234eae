// Replacement for the Firebase Realtime Database client: its content is a JSON file, stubs/database.json
// or the file named by the system property firebase.data.
package com.google.firebase.database;

public class FirebaseDatabase {

	public static FirebaseDatabase getInstance() {
		// New each call; Firebase's instance is shared.
		return new FirebaseDatabase();
	}

	public DatabaseReference getReference() {
		return new DatabaseReference("");
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(path);
	}
}
