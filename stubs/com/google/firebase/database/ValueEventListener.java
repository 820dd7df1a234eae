// Replacement for the Firebase Realtime Database client: told of the data at a reference or query.
package com.google.firebase.database;

public interface ValueEventListener {

	void onDataChange(DataSnapshot snapshot);

	void onCancelled(DatabaseError error);
}
