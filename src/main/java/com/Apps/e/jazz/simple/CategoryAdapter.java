/*
 * Fills list rows from Item records: the superclass inflates or reuses each row, then getView puts
 * the item's name in it.
 */
package com.Apps.e.jazz.simple;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each item's name in a row whose layout is one TextView.
 */
public class CategoryAdapter extends ArrayAdapter<Item> {

	public CategoryAdapter(Context context, int resource, List<Item> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast needs the layout resource's root view to be a TextView.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getName());
		return row;
	}
}
