package com.Apps.e.jazz;

import android.content.Context;

/**
 * Reads the interstitial ad unit id that the app is configured with.
 */
public class Util {

	/** The configured unit id, or "" when none is set. */
	public String get(Context context) {
		// Looked up from resources on every call; nothing is cached.
		return context.getString(R.string.interstitial_id);
	}
}
