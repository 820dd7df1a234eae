/*
 * Robolectric tests that drive the app's screens against the database stubs, which read a JSON
 * file and post their deliveries to the main looper. start builds an activity from an intent,
 * idles the looper so those deliveries land, and records its controller; resetData destroys every
 * recorded activity and clears firebase.data after each test. Tests read list rows, tap them, and
 * check the intent captured as the next one started, so the next screen is not actually opened by
 * the tap.
 */
package com.Apps.e.jazz.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.Apps.e.jazz.R;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Static so the static helpers can record into it; each activity built by start is added here
	 * for resetData to tear down.
	 */
	private static final List<ActivityController<?>> started = new ArrayList<>();

	@After
	public void resetData() {
		for (ActivityController<?> controller : started) {
			// Skips activities a test already destroyed itself, as
			// dataChangesReplaceTheRowsOfOpenScreensOnly does.
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		started.clear();
		// Later tests then read the default stubs/database.json again.
		System.clearProperty("firebase.data");
	}

	/** Starts the activity named by the intent, as the system does, and lets the database deliver. */
	private static Activity start(Intent intent) throws Exception {
		// Takes the class from the intent's component, so intents captured from taps can be
		// started the same way.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		started.add(Robolectric.buildActivity(type, intent).setup());
		// The Query stub posts every delivery to the main looper, so rows exist only after this
		// idle.
		shadowOf(Looper.getMainLooper()).idle();
		return (Activity) started.get(started.size() - 1).get();
	}

	private static Activity launcher() throws Exception {
		// Resolving through the package manager checks which activity the manifest marks as the
		// launcher.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.Apps.e.jazz");
		return start(main.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).getComponentInfo().getComponentName()));
	}

	private static List<String> rowsOnScreen(Activity activity) {
		ListView list = activity.findViewById(R.id.list);
		List<String> rows = new ArrayList<>();
		// Counts only rows laid out as child views, not every adapter item.
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return rows;
	}

	private static Intent tap(Activity activity, int position) {
		ListView list = activity.findViewById(R.id.list);
		list.performItemClick(list.getChildAt(position), position, position);
		// Each call consumes one captured intent, or returns null when no activity was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Intent videos(int category) {
		return new Intent(RuntimeEnvironment.getApplication(), VideoListActivity_Nawajanuytgy7765kkk.class)
				.putExtra("category", category);
	}

	@Test
	public void launcherShowsCategories() throws Exception {
		Activity activity = launcher();
		assertTrue(activity instanceof CategoryListActivitySimple);
		assertTrue(activity.getApplication() instanceof App_Nawajanuytgy7765kkk);
		assertEquals(Arrays.asList("Swing", "Bebop", "Fusion"), rowsOnScreen(activity));
	}

	@Test
	public void tappingCategoryOpensItsVideos() throws Exception {
		Intent next = tap(launcher(), 1);
		assertEquals(VideoListActivity_Nawajanuytgy7765kkk.class.getName(), next.getComponent().getClassName());
		// The second row, Bebop, must carry category 2.
		assertEquals(2, next.getExtras().getInt("category"));
	}

	@Test
	public void videoListShowsJustThatCategory() throws Exception {
		assertEquals(Arrays.asList("Swing Night", "Big Band"), rowsOnScreen(start(videos(1))));
		// A category with no matching records gives an empty list.
		assertEquals(Arrays.asList(), rowsOnScreen(start(videos(3))));
	}

	@Test
	public void tappingVideoOpensPlayerWithAndWithoutAd() throws Exception {
		Activity activity = start(videos(1));
		// The stub interstitial starts out loaded, so show() closes it at once and onAdClosed runs
		// on this first tap.
		Intent afterAd = tap(activity, 1);
		assertEquals(VideoPlayer_Nawajanuytgy7765kkk.class.getName(), afterAd.getComponent().getClassName());
		assertEquals("https://example.com/big-band.mp4", afterAd.getStringExtra("url_video"));
		// The stub ad is no longer loaded after the first show(); this tap must still yield the
		// player with its row's url.
		assertEquals("https://example.com/swing-night.mp4", tap(activity, 0).getStringExtra("url_video"));
	}

	@Test
	public void dataChangesReplaceTheRowsOfOpenScreensOnly() throws Exception {
		// Writes go to a temporary copy so the shared stubs/database.json is left unchanged.
		File file = File.createTempFile("data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), Files.readAllBytes(Paths.get("stubs/database.json")));
		System.setProperty("firebase.data", file.getPath());
		Activity categories = launcher();
		start(videos(1));
		// This screen is destroyed before the writes; the assertions below read only the screens
		// still open.
		started.get(started.size() - 1).pause().stop().destroy();
		Activity open = start(videos(2));

		FirebaseDatabase database = FirebaseDatabase.getInstance();
		database.getReference("subcategory").child("v5").setValue(Map.of("category", 2, "name", "Bebop Two", "url", "u5"));
		// Runs the first write's deliveries before the next writes.
		shadowOf(Looper.getMainLooper()).idle();
		// A category 1 record must not reach the open category 2 screen, whose query filters on
		// equalTo.
		database.getReference("subcategory").child("v4").setValue(Map.of("category", 1, "name", "Swing Two", "url", "u4"));
		database.getReference("category_simple").child("c4").setValue(Map.of("category", 4, "name", "Latin"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Swing", "Bebop", "Fusion", "Latin"), rowsOnScreen(categories));
		assertEquals(Arrays.asList("Bebop Live", "Bebop Two"), rowsOnScreen(open));
		// The new row's url confirms the adapter's data, not just its text, was replaced.
		assertEquals("u5", tap(open, 1).getStringExtra("url_video"));
	}

	@Test
	public void playerPlaysThePathOncePrepared() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer_Nawajanuytgy7765kkk.class)
				.putExtra("url_video", "https://example.com/big-band.mp4");
		VideoView video = start(intent).findViewById(R.id.surface_view);
		assertEquals("https://example.com/big-band.mp4", shadowOf(video).getVideoPath());
		assertFalse(video.isPlaying());
		// Calling the prepared listener by hand must start playback.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(video.isPlaying());
	}

	@Test
	public void dataFileIsReadFromTheProperty() throws Exception {
		File file = File.createTempFile("data", ".json");
		file.deleteOnExit();
		// Record b's category is a string, and the Query stub keeps only numeric matches, so only
		// Four is shown.
		Files.write(file.toPath(), ("{\"subcategory\": {\"a\": {\"category\": 4, \"name\": \"Four\", \"url\": \"u4\"},"
				+ " \"b\": {\"category\": \"4\", \"name\": \"Text four\"}}}").getBytes());
		System.setProperty("firebase.data", file.getPath());
		assertEquals(Arrays.asList("Four"), rowsOnScreen(start(videos(4))));

		// A missing file makes the read throw, so the stub detaches the listener and calls
		// onCancelled.
		System.setProperty("firebase.data", file.getPath() + ".missing");
		Activity activity = start(videos(4));
		assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
		assertTrue(ShadowLog.getLogsForTag("error").stream().anyMatch(log -> log.throwable != null));
		// getLatestDialog would be null without any dialog, so one must exist yet not be showing,
		// also after the launcher starts.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		launcher();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
