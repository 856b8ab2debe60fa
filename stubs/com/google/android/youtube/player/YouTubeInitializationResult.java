// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which can't be had
// here. The stand-in player never fails to initialize, so no value is ever passed.
package com.google.android.youtube.player;

/**
 * Lacks all real constants.
 */
public enum YouTubeInitializationResult {
}
