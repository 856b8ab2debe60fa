/*
 * Plays the video links passed in the "____VIDEO_LINK" extra. If the first link is a YouTube link
 * it goes straight to the YouTube player; otherwise three startup loads begin (an ads clip
 * request, DailyMotion rules and VK rules), and pendingLoads counts them down from 3 so the
 * current link plays when it reaches 0. Rule lists are static and only fetched when empty.
 * DailyMotion and VK links are resolved by a FeedTask carrying those rules; other links play
 * directly in a VideoView with a shared MediaController.
 */
package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.alvotra.feed.DailyMotionTask;
import com.alvotra.feed.FeedRule;
import com.alvotra.feed.FeedTask;
import com.alvotra.feed.VkTask;
import com.alvotra.rss.model.parser.AdsClipParser;
import com.alvotra.rss.network.BaseFeedTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoClipActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Static, so rules fetched by one instance stay for later ones; onCreate fetches a list only
	 * when it is empty.
	 */
	static List<FeedRule> vkLinks = new LinkedList<FeedRule>();
	static List<FeedRule> dailymotionLinks = new LinkedList<FeedRule>();
	private YouTubePlayerView youTubePlayerView;
	private RelativeLayout progressView;
	private YouTubePlayer youTubePlayer;
	private VideoView videoView;
	RelativeLayout skipAdsView;

	List<String> videoLinks = new LinkedList<String>();
	/**
	 * Index into videoLinks of the link being played.
	 */
	int currentLinkIndex = 0;

	/**
	 * One count per startup load on the non-YouTube path; volatile makes each write visible to
	 * other threads.
	 */
	volatile int pendingLoads = 3;


	/**
	 * Takes an id after "embed/" at the end of the URL, e.g. ".../embed/abc_12" gives "abc_12",
	 * since +6 skips "embed/".
	 */
	private String extractVideoId(String url){
		Pattern pattern = Pattern.compile("embed/[0-9a-zA-Z_\\-]+$");
		Matcher matcher = pattern.matcher(url);

		String result = "";
		if(matcher.find()){ // embed/id
			result = url.substring(matcher.start() + 6, matcher.end());
		} else{ // id?
			// Fallback: the first run of id characters followed by "?", without the "?";
			// "youtube.com/v/abc123?x=1" gives "abc123". With no match the result stays empty.
			pattern = Pattern.compile("[0-9a-zA-Z_\\-]+\\?");
			matcher = pattern.matcher(url);
			if(matcher.find())
				result = url.substring(matcher.start(), matcher.end() - 1);
		}
		return result;
	}


	/// Video player 
	private MediaController mediaController = null;
	/**
	 * While false, playDirectUrl schedules no skip-ads task.
	 */
	boolean skipAdsEnabled = false;
	private Timer skipAdsTimer;
	boolean clipsEnabled = true;

	/**
	 * Routes a link by host: youtube.com to the YouTube view, dailymotion.com and vk.com to a
	 * FeedTask with the matching rules, anything else straight to the VideoView.
	 */
	final void playClip(String link){
		// Xử lý phần quảng cáo
		skipAdsView.setVisibility(View.GONE);
		// Shown until playback starts; playDirectUrl or onInitializationSuccess hides it.
		if(progressView != null)
			progressView.setVisibility(View.VISIBLE);

		if(link.indexOf("youtube.com") != -1){ // Link Youtube
			videoView.setVisibility(View.GONE);
			// Initialization is asynchronous; the video is loaded in onInitializationSuccess.
			youTubePlayerView.initialize(getString(R.string.youtube_api_key), this);
		}else{ // Link Dailymotion, VK
			videoView.setVisibility(View.VISIBLE);
			// Built once and reused for later links; its next and previous buttons get listeners
			// bound to this activity.
			if(mediaController == null){
				mediaController = new MediaController(this);
				mediaController.setAnchorView(videoView);
				mediaController.setMediaPlayer(videoView);
				videoView.setMediaController(mediaController);

				mediaController.setPrevNextListeners(new VideoClipNextListener(this), new VideoClipPreviousListener(this));
			}

			FeedTask feed = new FeedTask(link);
			// Link Dailymotion
			if(link.indexOf("dailymotion.com") != -1) // Link Dailymotion
				for(FeedRule rule : dailymotionLinks)
					feed.addRule(rule);
			else if(link.indexOf("vk.com") != -1) // Link VK
				for(FeedRule rule : vkLinks)
					feed.addRule(rule);
			else{ // Link video obj
				// A link on neither host is treated as a direct video URL and needs no feed task.
				playDirectUrl(link);
				return;
			}
			feed.setCallback(new VideoClipResolveCallback(this, feed));
			feed.execute();
		}
	}

	/**
	 * Hides the progress view right after start() is called, not when frames appear.
	 */
	final void playDirectUrl(String url){				
		Uri uri = Uri.parse(url);
		videoView.setVideoURI(uri); 
		videoView.start();
		if(progressView != null)
			progressView.setVisibility(View.GONE);

		// Only the first link, with skipAdsEnabled, schedules the skip-ads task, 6000 ms after
		// start; onDestroy cancels it.
		if(skipAdsEnabled && currentLinkIndex == 0){
			skipAdsTimer = new Timer();
			// Only the first link, with skipAdsEnabled, schedules the skip-ads task, 6000 ms after
			// start.
			skipAdsTimer.schedule(new VideoClipTimerTask(this), 6000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending skip-ads task so it cannot fire after destruction.
		if(skipAdsTimer != null)
			skipAdsTimer.cancel();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livefootballclip);
		progressView = (RelativeLayout)findViewById(R.id.progress_view);
		youTubePlayerView = (YouTubePlayerView)findViewById(R.id.youtubeplayer); 
		videoView = (VideoView)findViewById(R.id.videoview);
		skipAdsView = (RelativeLayout)findViewById(R.id.pnl_skip_ads);
		skipAdsView.setOnClickListener(new VideoClipSkipListener(this));

		// Lấy danh sách link video
		for(String link : getIntent().getStringArrayExtra("____VIDEO_LINK"))
			videoLinks.add(link);

		videoView.setOnCompletionListener(new VideoClipCompletionListener(this));
		// Only the first link decides the path; for YouTube no startup loads run and pendingLoads
		// stays 3. An empty list takes the else branch.
		if(videoLinks.size() > 0 && videoLinks.get(0).indexOf("youtube.com") != -1){
			// Link Youtube: phát trực tiếp
			playClip(videoLinks.get(0));
		}else{
			// Kiểm tra xem có video trailer không
			BaseFeedTask baseTask = new BaseFeedTask();
			baseTask.setRootTag("AdsClip");
			baseTask.setUrl("http://api.example/RequestAdsClip.ashx");
			baseTask.setParser(new AdsClipParser());
			baseTask.setCallback(new VideoTrailerCallback(this));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				baseTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				baseTask.execute();
			}

			// Tải các trang link dailymotion, vk, để bóc link video
			// nếu link nào đã tải rồi thì bỏ qua
			if(dailymotionLinks.size() == 0){
				// Runs only when no DailyMotion rules are cached from an earlier instance.
				DailyMotionTask dailymotionTask = new DailyMotionTask();
				dailymotionTask.setCallback(new VideoClipPrimaryListCallback(this));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					dailymotionTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					dailymotionTask.execute();
				}
			}else{
				// Cached rules count as a finished load; if the other loads are already done, the
				// current link plays at once.
				pendingLoads --;
				if(pendingLoads == 0)
					playClip(videoLinks.get(currentLinkIndex));
			}

			if(vkLinks.size() == 0){
				VkTask vkTask = new VkTask();
				vkTask.setCallback(new VideoClipSecondaryListCallback(this));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					vkTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					vkTask.execute();
				}
			}else{
				// Same countdown for cached VK rules.
				pendingLoads --;
				if(pendingLoads == 0)
					playClip(videoLinks.get(currentLinkIndex));
			}
		}

	}

	/**
	 * On failure the progress view stays visible and nothing is played.
	 */
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, 
			YouTubePlayer player, boolean wasRestored) {
		this.youTubePlayer = player;
		if (this.youTubePlayer != null) {
			progressView.setVisibility(View.GONE);
			// Restarts from the first link; a URL extractVideoId cannot match gives an empty id.
			currentLinkIndex = 0;
			youTubePlayer.loadVideo(extractVideoId(videoLinks.get(currentLinkIndex)));
		}
	}

}
