/*
 * Lists the subcategory entries whose category field matches the int extra passed in, each row
 * showing an Item through VideoAdapter_Nawajanuytgy7765kkk. A tap stores the position in
 * itemPosition and either shows the loaded interstitial or, if none is loaded, opens
 * VideoPlayer_Nawajanuytgy7765kkk at once with that row's URL. When a shown interstitial is
 * closed, onAdClosed reads itemPosition to open the player, so the tap and the close share that
 * field. The static videoList feeds the URL to both launch paths.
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
import android.widget.TextView;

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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity_Nawajanuytgy7765kkk extends Activity implements AdapterView.OnItemClickListener {
	ListView listView;
	FirebaseDatabase database;
	public static String table = "Video";
	public static String name = "Title";
	public static String url = "URL";
	String type = "";
	String image = "";
	int Artist_Id = 0;
	/**
	 * One map per row with keys "songTitle" and "url"; static, so it is shared by all instances
	 * and cleared before each reload.
	 */
	public static ArrayList<HashMap<String, String>> videoList = new ArrayList<>();
	List<Item> items;
	private InterstitialAd interstitial;
	private static final String LOG_TAG = "Interstitial";
	/**
	 * Written by onItemClick before the interstitial is shown and read by onAdClosed to pick the
	 * URL.
	 */
	private int itemPosition;
	DatabaseReference myRef;
	Query queryRef;
	ValueEventListener valueEventListener;
	private Dialog progressDialog;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_listview5);
		Bundle extras = getIntent().getExtras();
		// getInt returns 0 when the key is absent, so the query would then match category 0.
		int category = extras.getInt("category");

		final String adUnitId = new Util().get(getApplicationContext());

		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		// Load an AD
		adView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		if (adUnitId.contentEquals("")) {
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			Log.e("pop", "pop");
		}

		if (!adUnitId.contentEquals("")) {
			interstitial.setAdUnitId(adUnitId);
			Log.e("pop", "pop");
		}



		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Call video player
				Intent i = new Intent(getApplicationContext(), VideoPlayer_Nawajanuytgy7765kkk.class);

				// itemPosition still holds the row tapped in onItemClick, since it was set before
				// show() was called.
				i.putExtra("url_video", videoList.get(itemPosition).get("url"));

				startActivity(i);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {


			}
		});

		final TextView empty = findViewById(R.id.empty);
		// The empty view is hidden here and this class does not make it visible again.
		empty.setVisibility(View.INVISIBLE);

		// Unlike the category screen, this assigns the progressDialog field, which the listener
		// callbacks then dismiss.
		progressDialog = ProgressDialog.show(this,"","Loading List",true);
		database = FirebaseDatabase.getInstance();
		myRef = database.getReference("subcategory");
		// Only subcategory children whose "category" field equals the extra are returned; the match is
		// on value and type, so the category must be stored as a number.
		queryRef = myRef.orderByChild("category").equalTo(category);
		items = new ArrayList<Item>();
		videoList.clear();

		// The listener is kept in a field so onDestroy can remove it from the same query object.
		valueEventListener = queryRef.addValueEventListener(new ValueEventListener() {

			@Override
			public void onDataChange(DataSnapshot post) {

				// Each onDataChange holds all the rows, so both lists are filled anew.
				items.clear();
				videoList.clear();
				for (DataSnapshot postSnapshot : post.getChildren()) {

					Log.d("123", "Value is: " + postSnapshot.toString());
					Item item = postSnapshot.getValue(Item.class);
					Log.d("error", "Value is: " + item);

					// items and videoList are appended in the same loop, so a list position
					// indexes both.
					items.add(item);
					HashMap<String, String> video = new HashMap<String, String>();
					video.put("songTitle", item.getName());
					video.put("url", item.getUrl());


					videoList.add(video);


				}
				// The adapter is built only after data arrives, as in CategoryListActivitySimple.
				progressDialog.dismiss();
				listView = findViewById(R.id.list);
				VideoAdapter_Nawajanuytgy7765kkk adapter = new VideoAdapter_Nawajanuytgy7765kkk(getApplicationContext(), R.layout.row_simple, items);
				listView.setAdapter(adapter);

				listView.setOnItemClickListener(VideoListActivity_Nawajanuytgy7765kkk.this);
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
		// Removed from queryRef, the object it was added to, rather than from myRef.
		queryRef.removeEventListener(valueEventListener);
	}

	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

		itemPosition = position;


		// Example: tapping row 2 with an ad loaded shows the ad, and closing it opens the player
		// with videoList.get(2)'s url; with no ad loaded the player opens right away with the same
		// url.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			// Call video player
			Intent i = new Intent(getApplicationContext(), VideoPlayer_Nawajanuytgy7765kkk.class);


			i.putExtra("url_video", videoList.get(position).get("url"));
			startActivity(i);
		}


	}
}
