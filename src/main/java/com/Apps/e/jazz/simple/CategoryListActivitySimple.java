/*
 * Loads the children of the category_simple node from Firebase Realtime Database, shows each as a
 * row through CategoryAdapter, and on a tap opens VideoListActivity_Nawajanuytgy7765kkk with that
 * row's category number as the "category" extra. A banner ad is requested on create, and an
 * interstitial is loaded that this class shows only through displayInterstitial. The value
 * listener stays attached, so each later change to the node rebuilds the rows until onDestroy
 * removes it. The static categoryList links onDataChange to onItemClick.
 */
package com.Apps.e.jazz.simple;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Apps.e.jazz.R;
import com.Apps.e.jazz.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryListActivitySimple extends Activity implements AdapterView.OnItemClickListener {
	ListView listView;
	FirebaseDatabase database;
	public static String table = "Video";
	public static String name = "Title";
	public static String url = "URL";
	String type = "";
	String image = "";
	int Artist_Id = 0;
	/**
	 * One map per row with a single "category" key; being static, it is shared by every instance
	 * of this activity.
	 */
	public static ArrayList<HashMap<String, Integer>> categoryList = new ArrayList<HashMap<String, Integer>>();
	List<Item> items;
	private InterstitialAd interstitial;
	private static final String LOG_TAG = "Interstitial";
	DatabaseReference myRef;
	ValueEventListener valueEventListener;
	private Dialog progressDialog;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_listview);
		Bundle extras = getIntent().getExtras();

		// An empty string from Util.get selects the fixed unit id below; any other value is used
		// as the interstitial's unit id.
		final String adUnitId = new Util().get(getApplicationContext());

		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		// Load an AD
		adView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		// The two conditions are complementary, so exactly one setAdUnitId call runs, and it runs
		// before loadAd.
		if (adUnitId.contentEquals("")) {
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			Log.e("pop", "pop");
		}

		if (!adUnitId.contentEquals("")) {
			interstitial.setAdUnitId(adUnitId);
			Log.e("pop", "pop");
		}



		// The same AdRequest serves both the banner and the interstitial.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {              
				}       
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {          
			}
		});
		// This local progressDialog shadows the field of the same name, and the listener callbacks
		// below dismiss this local one.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "Loading...", "Please wait loading...");
		myRef = FirebaseDatabase.getInstance().getReference().child("category_simple");
		items = new ArrayList<Item>();
		// categoryList is static and shared across instances, so it is cleared before reloading;
		// otherwise rows from an earlier visit would shift positions used in onItemClick.
		categoryList.clear();
		items.clear();
		// The listener fires once with the current data and again on every change; the returned
		// listener is kept so onDestroy can detach it.
		valueEventListener = myRef.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot post) {

				// Each child becomes one row; items and categoryList are filled anew in the same
				// order so a list position indexes both.
				items.clear();
				categoryList.clear();
				for (DataSnapshot postSnapshot : post.getChildren()) {

					Log.e("123", "Value is: " + postSnapshot.toString());
					Item item = postSnapshot.getValue(Item.class);
					Log.e("error", "Value is: " + item);

					items.add(item);
					HashMap<String, Integer> category = new HashMap<String, Integer>();
					category.put("category", item.getCategory());



					categoryList.add(category);


				}
				// dismiss runs on every data change, so after the first callback the dialog is
				// already gone.
				progressDialog.dismiss();
				listView = findViewById(R.id.list);
				// A new adapter is built on each change from the freshly filled items; with three
				// children, positions 0 to 2 map to items[0..2] and categoryList[0..2].
				CategoryAdapter adapter = new CategoryAdapter(getApplicationContext(), R.layout.row_simple, items);
				listView.setAdapter(adapter);

				listView.setOnItemClickListener(CategoryListActivitySimple.this);



			}

			@Override
			public void onCancelled(DatabaseError error) {
				// Failed to read value
				Log.w("error", "Failed to read value.", error.toException());
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching here stops callbacks that would otherwise look up views and dismiss the dialog
		// after the activity is destroyed.
		myRef.removeEventListener(valueEventListener);
	}
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		Intent intent = new Intent(getApplicationContext(), VideoListActivity_Nawajanuytgy7765kkk.class);
		// The position is used directly as an index into categoryList, which relies on the adapter
		// showing items in the same order.
		intent.putExtra("category", categoryList.get(position).get("category"));
		// The target activity reads this extra with getInt, so the Integer stored here arrives
		// there as an int.
		startActivity(intent);
	}
}
