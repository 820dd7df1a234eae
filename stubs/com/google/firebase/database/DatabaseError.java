// Replacement for the Firebase Realtime Database client: why the data could not be read.
package com.google.firebase.database;

public class DatabaseError {

	private final Exception reason;

	DatabaseError(Exception reason) {
		this.reason = reason;
	}

	public Exception toException() {
		// The cause itself, not Firebase's DatabaseException.
		return reason;
	}
}
