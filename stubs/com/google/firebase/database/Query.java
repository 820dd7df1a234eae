// Replacement for the Firebase Realtime Database client: reads the JSON file each time a listener is
// added and delivers the children at its path, filtered by orderByChild/equalTo, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

public class Query {

	final String path;
	private final String orderBy;
	private final double value;

	Query(String path, String orderBy, double value) {
		this.path = path;
		this.orderBy = orderBy;
		this.value = value;
	}

	public Query equalTo(double value) {
		return new Query(path, orderBy, value);
	}

	public ValueEventListener addValueEventListener(final ValueEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DataSnapshot snapshot;
				try {
					snapshot = read();
				} catch (Exception e) {
					listener.onCancelled(new DatabaseError(e));
					return;
				}
				listener.onDataChange(snapshot);
			}
		});
		return listener;
	}

	private DataSnapshot read() throws Exception {
		String file = System.getProperty("firebase.data", "stubs/database.json");
		Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		String key = "";
		for (String part : path.split("/")) {
			if (!part.isEmpty()) {
				key = part;
				node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
			}
		}
		if (orderBy != null && node instanceof JSONObject) {
			JSONObject all = (JSONObject) node;
			JSONObject kept = new JSONObject();
			for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
				String name = keys.next();
				JSONObject child = all.optJSONObject(name);
				Object field = child == null ? null : child.opt(orderBy);
				if (field instanceof Number && ((Number) field).doubleValue() == value) {
					kept.put(name, child);
				}
			}
			node = kept;
		}
		return new DataSnapshot(key, node);
	}
}
