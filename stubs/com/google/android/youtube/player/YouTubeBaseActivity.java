// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, which can't be had here: a
// plain Activity, the base the app's player screen extends.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * No player lifecycle handling.
 */
public class YouTubeBaseActivity extends Activity {
}
