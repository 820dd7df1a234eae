// Replacement for the Firebase Realtime Database client: reads the JSON file when a listener is added,
// and again on each write while it stays attached, and delivers the children at its path, filtered by
// orderByChild/equalTo, on the main thread whenever they differ from what it was last told of.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Query {

	/** Each attached listener, with its query and the data it was last told of. */
	private static final Map<ValueEventListener, Object[]> attached = new LinkedHashMap<>();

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
		// Keyed by listener alone: adding it to a second query replaces the first, and removal
		// from any query detaches it, unlike Firebase.
		attached.put(listener, new Object[] {this, null});
		deliver(listener);
		return listener;
	}

	public void removeEventListener(ValueEventListener listener) {
		attached.remove(listener);
	}

	/** After a write: each attached listener is read for again. */
	static void changed() {
		for (ValueEventListener listener : new ArrayList<>(attached.keySet())) {
			((Query) attached.get(listener)[0]).deliver(listener);
		}
	}

	private void deliver(final ValueEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Object[] state = attached.get(listener);
				if (state == null) {
					return;
				}
				DataSnapshot snapshot;
				try {
					snapshot = read();
				} catch (Exception e) {
					attached.remove(listener);
					listener.onCancelled(new DatabaseError(e));
					return;
				}
				if (!snapshot.toString().equals(state[1])) {
					state[1] = snapshot.toString();
					listener.onDataChange(snapshot);
				}
			}
		});
	}

	static Path file() {
		return Paths.get(System.getProperty("firebase.data", "stubs/database.json"));
	}

	static JSONObject load() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(file()), StandardCharsets.UTF_8));
	}

	private DataSnapshot read() throws Exception {
		Object node = load();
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
