package com.Apps.e.jazz.simple;

import android.content.Context;

import java.util.List;

/**
 * The video list's adapter; its rows show the video's name as the category rows do.
 */
public class VideoAdapter_Nawajanuytgy7765kkk extends CategoryAdapter {

	/**
	 * Adds nothing: rows come from CategoryAdapter's name-only getView.
	 */
	public VideoAdapter_Nawajanuytgy7765kkk(Context context, int resource, List<Item> items) {
		super(context, resource, items);
	}
}
