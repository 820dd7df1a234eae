/*
 * Application subclass whose onCreate only calls the superclass; getTag returns the fixed TAG
 * string, and GENERAL_TRACKER starts at zero.
 */
package com.Apps.e.jazz.simple;

import android.app.Application;

public class App_Nawajanuytgy7765kkk extends Application {

	private static final String TAG = " Collection";

	public static int GENERAL_TRACKER = 0;

	public App_Nawajanuytgy7765kkk() {
	}

	@Override
	public void onCreate() {
         super.onCreate();

    }


	public static String getTag(){
		return TAG;
	}
}
