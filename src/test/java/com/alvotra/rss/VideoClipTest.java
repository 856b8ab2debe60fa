/*
 * Exercises VideoClipActivity, built from an intent whose ____VIDEO_LINK extra holds a String
 * array of links. The test observes it through Robolectric's VideoView shadow and through the
 * YouTube player view. The first test waits for the TRAILER pre-roll, checks that next is locked
 * and that the skip button appears late, then walks the links by completion and by the next and
 * previous listeners. The other tests show that page links are turned into direct video files and
 * that YouTube links are handed to YouTubePlayerView by id. Every check that follows a load waits
 * through FeedStandIn.idleUntil.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The clip player plays the pre-roll, shows its skip button and unlocks next/previous after
 * the timer, then each link in turn, resolving dailymotion and vk pages through the rule files; YouTube links go to the
 * YouTube player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {

    /**
     * The pre-roll address every session plays first; tests compare against it to tell when the
     * pre-roll is on or has ended.
     */
    static final String TRAILER = "http://news-service.example/RequestMovieTrailer.ashx?UUID=7f3a9c2e-0000-4000-8000-00000000ad01&Quality=480&Ext=mp4";

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
    }

    private static VideoClipActivity play(String... links) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class);
        // The links go in as one String array, in play order.
        intent.putExtra("____VIDEO_LINK", links);
        return Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
    }

    @Test
    public void preRollThenSkipThenEachLinkInTurn() throws Exception {
        String first = "http://feeds.example/clip/4-1.mp4", second = "http://feeds.example/clip/4-2.mp4";
        VideoClipActivity activity = play(first, second);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoview));
        View skip = activity.findViewById(R.id.pnl_skip_ads);
        // The skip panel is hidden when the pre-roll starts and appears only after a timer, which
        // the following wait sits out.
        FeedStandIn.idleUntil("the pre-roll", () -> TRAILER.equals(video.getVideoURIString()));
        assertEquals(View.GONE, skip.getVisibility());
        // The next listener is called directly here; while the pre-roll plays, it must leave the
        // trailer in place.
        new VideoClipNextListener(activity).onClick(null); // the controller's next is locked during the pre-roll
        assertEquals(TRAILER, video.getVideoURIString());
        FeedStandIn.idleUntil("the skip button", () -> skip.getVisibility() == View.VISIBLE);

        // Skipping ends the pre-roll: the first link starts and the skip panel hides again.
        skip.performClick();
        assertEquals(first, video.getVideoURIString());
        assertEquals(View.GONE, skip.getVisibility());
        // Calling the completion listener with null acts as the end of a clip and advances to the
        // next link.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(second, video.getVideoURIString());
        // Previous and next then move one link each way, with no pre-roll in between.
        new VideoClipPreviousListener(activity).onClick(null);
        assertEquals(first, video.getVideoURIString());
        new VideoClipNextListener(activity).onClick(null);
        assertEquals(second, video.getVideoURIString());
    }

    /** Dailymotion and vk pages are fetched and their video found by the rule files. */
    @Test
    public void dailymotionAndVkPagesResolveByTheirRules() throws Exception {
        VideoClipActivity activity = play("http://www.dailymotion.com/video/xfb1", "http://vk.com/video_ext.php?oid=-10&id=2&hash=fb2");
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoview));
        FeedStandIn.idleUntil("the pre-roll", () -> TRAILER.equals(video.getVideoURIString()));
        // Ending the pre-roll starts resolving the dailymotion page; the wait runs until the URI
        // is no longer the trailer.
        video.getOnCompletionListener().onCompletion(null);
        FeedStandIn.idleUntil("the dailymotion video", () -> !TRAILER.equals(video.getVideoURIString()));
        // The expected file is the one the dailymotion rule derives from the page served for id
        // xfb1.
        assertEquals("http://www.dailymotion.com/cdn/H264-512x384/video/xfb1.mp4", video.getVideoURIString());
        video.getOnCompletionListener().onCompletion(null);
        // The resolved file's address contains vk, so this wait ends once the vk page has been
        // resolved.
        FeedStandIn.idleUntil("the vk video", () -> video.getVideoURIString().contains("vk"));
        assertEquals("http://cs1.vk.me/u10/videos/2.480.mp4", video.getVideoURIString());
    }

    /** A YouTube link goes to the YouTube player with its id, from either form of link. */
    @Test
    public void youTubeLinksLoadTheirIdInTheYouTubePlayer() throws Exception {
        VideoClipActivity embed = play("http://www.youtube.com/embed/ytclip3");
        YouTubePlayerView player = (YouTubePlayerView) embed.findViewById(R.id.youtubeplayer);
        // The id arrives asynchronously, so the wait polls until it is no longer null.
        FeedStandIn.idleUntil("the embedded video", () -> player.getVideoId() != null);
        assertEquals("ytclip3", player.getVideoId());
        // The VideoView is hidden while the YouTube player is in use.
        assertEquals(View.GONE, embed.findViewById(R.id.videoview).getVisibility());

        // In the /v/ form the id is the part before '?', kept with its underscore and hyphen:
        // Ab_c-7.
        VideoClipActivity query = play("http://www.youtube.com/v/Ab_c-7?version=3&hl=vi");
        YouTubePlayerView other = (YouTubePlayerView) query.findViewById(R.id.youtubeplayer);
        FeedStandIn.idleUntil("the video", () -> other.getVideoId() != null);
        assertEquals("Ab_c-7", other.getVideoId());
    }
}
