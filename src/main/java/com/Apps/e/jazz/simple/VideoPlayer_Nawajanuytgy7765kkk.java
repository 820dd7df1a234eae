/*
 * Plays the video at the url_video extra in a VideoView with standard media controls, starting
 * playback once the player reports it is prepared. An interstitial is loaded with the same unit-id
 * choice as the list screens, but this class never shows it.
 */
package com.Apps.e.jazz.simple;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.Apps.e.jazz.R;
import com.Apps.e.jazz.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class VideoPlayer_Nawajanuytgy7765kkk extends Activity{

	private VideoView mVideoView;
	private String url_video = "";
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplayer6);

		mVideoView = findViewById(R.id.surface_view);

		Bundle extras = getIntent().getExtras();
		// Set by VideoListActivity_Nawajanuytgy7765kkk from the tapped row's url.
		url_video = extras.getString("url_video");

		final String adUnitId = new Util().get(getApplicationContext());

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitial = new InterstitialAd(this);
		if (adUnitId.contentEquals("")) {
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		}

		if (!adUnitId.contentEquals("")) {
			interstitial.setAdUnitId(adUnitId);
		}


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
		
		// Preparing the source is asynchronous, so start is deferred to onPrepared and playback
		// does not begin before the source is ready.
		mVideoView.setVideoPath(url_video);

		// The MediaController gives play, pause and seek controls tied to this VideoView.
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.requestFocus();
		

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mVideoView.start();
			}
		});     


		

	}

}
