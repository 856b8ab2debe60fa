package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui2.ArticleFragment;
import com.alvotra.rss.ui2.BookmarkDialogFragment;
import com.alvotra.rss.ui2.NavigationDrawerFragment;
import com.alvotra.rss.ui2.PagingListener;
import com.alvotra.rss.ui.pager.FeedPagerAdapter;
import com.alvotra.rss.util.SpacingUtils;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows the articles held in ListRegistry.archive in a ViewPager, with a navigation drawer. As a
 * PagingListener it moves the pager on drawer selection and asks for the next page of articles.
 */
public class V4ArticleIndexActivity extends TrackedFragment implements PagingListener {
	ViewPager pager;
	FeedPagerAdapter pagerAdapter;
	NavigationDrawerFragment navigationFragment;
	ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	
	private int articleIndex;
	private int categoryId;
	private boolean isCategoryIndex = true;
	private BaseFeedTask indexTask;
	
	/**
	 * Set in onLoadMore so that repeated calls do nothing while it stays true. Nothing in this
	 * class sets it back to false.
	 */
	protected boolean loading = false;
	/**
	 * While true, onPrepareOptionsMenu(Menu) adds no items and the action bar menu stays empty.
	 */
	boolean menuHidden = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Cài các thuộc tính cần thiết cho custom titlebar
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		// Set tùy chỉnh cho Titlebar
		View barView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_title, null);
		getSupportActionBar().setCustomView(barView);
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		setTitle(null);
		
		TextView tv = (TextView)barView.findViewById(R.id.lb_paper_name);
		tv.setText(getIntent().getStringExtra("SELECTED_PAPER_NAME"));
		tv.setTypeface(DisplayConfig.getMediumFont());
		
		tv = (TextView)barView.findViewById(R.id.lb_category_name);
		tv.setText(getIntent().getStringExtra("SELECTED_CATEGORY_NAME"));
		tv.setTypeface(DisplayConfig.getRegularFont());
		
		// Get các tham số người dùng truyền qua
		this.articleIndex = getIntent().getIntExtra("SELECTED_ARTICLE_INDEX", 0);
		this.categoryId = getIntent().getIntExtra("SELECTED_CATEGORY_ID", 0);
		this.isCategoryIndex = getIntent().getBooleanExtra("IS_CATEGORY_INDEX", true);
		
		// An index past the end of the archive ends the screen before setContentView. In that case
		// pager and drawerLayout are never assigned.
		if (articleIndex >= ListRegistry.archive.size()) { // Out of index
			Toast.makeText(this, R.string.out_index_error, Toast.LENGTH_LONG).show();
			finish();
		} else {
			// Opening on the last article starts loading the next page up front. With 20 articles,
			// index 19 calls onLoadMore before the layout is built.
			if (articleIndex == ListRegistry.archive.size() - 1 
					&& ListRegistry.archive.size() > 0) {
				onLoadMore();
			}
			
			setContentView(R.layout.activity_article);
			
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
			
			navigationFragment = new NavigationDrawerFragment();
			navigationFragment.setSelectedIndex(articleIndex);
			navigationFragment.setPagingListener(this);
	
			drawerToggle = new ActionBarDrawerToggle(this,
					drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
			
			// Both runnables run after the views are attached. The setup one waits 500 ms, after
			// the pager has been moved to articleIndex.
			drawerLayout.post(new ArticleIndexRefreshRunnable(this));
			drawerLayout.setDrawerListener(drawerToggle);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.navigation_drawer, navigationFragment);
			fragmentTransaction.commit();
			
			pager = (ViewPager) findViewById(R.id.viewPager);
			pagerAdapter = new FeedPagerAdapter(getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(this.articleIndex);
			pager.postDelayed(new ArticleIndexSetupRunnable(this), 500);
		}
	}
	
	/**
	 * Lấy tag để tìm tin tương ứng trong viewPager
	 */
	public String getPageTag(int index){
		// Uses the "android:switcher:<pager id>:<item id>" form of the support pager adapters so
		// the fragment manager can find a page by tag. The lookup gives null for pages not
		// created.
		return "android:switcher:" + pager.getId() + ":"
				+ pagerAdapter.getItemId(index);
	}
	
	/**
	 * Runs on every page selection and once the pager is set up. The menu is rebuilt because it
	 * depends on menuHidden and the current article, and the drawer selects that article.
	 */
	void updateViews() {
		supportInvalidateOptionsMenu();
		navigationFragment.setSelectedIndex(pager.getCurrentItem());
	}
	
	/**
	 * Hàm dùng để share bài viết đang hiển thi lên mạng xã hội ( hoặc copy để paste)
	 * @param article : bài viết hiện tại
	 */
	public void shareArticle(Article article) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The title goes in the subject. Short content and origin URL go in the body, split by CRLF.
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				article.getTitle());
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				article.getShortContent() + "\r\n"
						+ article.getOriginUrl());
		startActivity(Intent.createChooser(sendIntent, "Share"));
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			if (drawerLayout.isDrawerOpen(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			break;
		// These ids must match the ones added in onPrepareOptionsMenu(Menu).
		case 1001: // Zoom in
			changeTextZoom(true);
			break;
		case 1002: // Zoom out
			changeTextZoom(false);
			break;
		case 1003: // Share
			Article article = (Article) ListRegistry.archive.get(pager.getCurrentItem());
			if (article != null) {
				shareArticle(article);
			} else {
				Toast.makeText(this, R.string.out_index_error, Toast.LENGTH_SHORT)
					.show();
				this.finish();
			}
			break;
		case 1004: // Slideshow
			int infoPagerPosition = pager.getCurrentItem();
			// A position outside the archive does nothing.
			if (infoPagerPosition >= 0 && infoPagerPosition < ListRegistry.archive.size()) {
				article = (Article) ListRegistry.archive.get(infoPagerPosition);
				if (article != null) {
					openSlideshow(article);
				} else {
					Toast.makeText(this, R.string.out_index_error, Toast.LENGTH_SHORT)
						.show();
					this.finish();
				}
			}
			break;
		case 1005: // Bookmark
			article = (Article) ListRegistry.archive.get(pager.getCurrentItem());
			if (article != null) {
				showBookmarkDialog(article);
			} else {
				Toast.makeText(this, R.string.out_index_error, Toast.LENGTH_SHORT)
				.show();
				this.finish();
			}
			break;
		}
		return true;
	}

	/**
	 * Chuyển viewPager tới trang tin được chọn và đóng drawer.
	 * @param position: vị trí của trang view tin trong viewPager
	 */
	@Override
	public void onPageChanged(int position) {
		if(drawerLayout!=null){
			drawerLayout.closeDrawers();
		}
		// The drawer is closed even when the position is ignored. Positions at or past the adapter
		// count leave the pager as it is.
		if (pager != null && position < pagerAdapter.getCount()) {
			pager.setCurrentItem(position);
		}
	}
	
	public void showBookmarkDialog(Article article){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment already under BOOKMARK_DIALOG_TAG is handed to the same transaction before
        // the new dialog is shown under that tag.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
        if (prev != null) {
            ft.remove(prev);
        }
        
        BookmarkDialogFragment dialog = new BookmarkDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog gets the article serialized under BUNDLE_DATA_SERIALIZED.
        bundle.putSerializable("BUNDLE_DATA_SERIALIZED", article);
        dialog.setArguments(bundle);
        dialog.show(ft, "BOOKMARK_DIALOG_TAG");
	}
	
	/**
	 * Hàm xử lí thay đổi kích cỡ font chữ hiển thị tin thủ công.
	 * Hỗ trợ chức năng zoom in, zoom out cho nội dung tin.
	 */
	public void changeTextZoom(boolean isIncrease){
		// Lấy font size đã cài đặt (nếu có)
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(V4ArticleIndexActivity.this);
		// Defaults to 100 when nothing is stored. On API 14+ each step is 10, so zoom in from 100
		// stores 110 and zoom out stores 90. A zoom out stops at one step.
		int textZoom = prefs.getInt("TEXT_ZOOM", 100);
		int step = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? 10 : SpacingUtils.pickColumnWidth(textZoom, isIncrease);
		
		textZoom = Math.max(step, isIncrease ? textZoom + step : textZoom - step);
		prefs.edit().putInt("TEXT_ZOOM", textZoom).commit();
		
		if (pager == null) {
			Toast.makeText(V4ArticleIndexActivity.this, R.string.out_index_error, Toast.LENGTH_SHORT)
				.show();
			V4ArticleIndexActivity.this.finish();
		}
		/*
		 * Nếu tìm thấy fragment -> cài đặt lại size.
		 * Nếu không -> thì bỏ qua
		 */
		int currentIndex = pager.getCurrentItem();
		String currentTAG = getPageTag(currentIndex);
		ArticleFragment infoFragment = (ArticleFragment)getSupportFragmentManager().findFragmentByTag(currentTAG);
		// Neighbours are updated only when the current page is found. Only the pages one either
		// side get the new size here.
		if (infoFragment != null) {
			infoFragment.applyTextZoom(textZoom);
			
			// Cài lại trang hiện trước (nếu có)
			int previousIndex = currentIndex - 1;
			if (previousIndex >= 0) {
				currentTAG = getPageTag(previousIndex);
				infoFragment = (ArticleFragment)getSupportFragmentManager().findFragmentByTag(currentTAG);
				if (infoFragment != null) {
					infoFragment.applyTextZoom(textZoom);
				}
			}

			// Cài lại trang tiếp theo (nếu có)
			int nextIndex = currentIndex + 1;
			if (nextIndex < pagerAdapter.getCount()) {
				currentTAG = getPageTag(nextIndex);
				infoFragment = (ArticleFragment)getSupportFragmentManager().findFragmentByTag(currentTAG);
				if (infoFragment != null) {
					infoFragment.applyTextZoom(textZoom);
				}
			}
		}
	}
	
	/**
	 * Hàm cài các menuItem tùy chỉnh cho ActionBar
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Items are cleared and added again on every call, so each one appears once.
		if (!menuHidden) {
			// Clear the menu
			menu.clear();
					
			// Add menu item right to left
			MenuItem menuItem = menu.add(0, 1005, 0, 
							R.string.article_bookmark_article);
			menuItem.setIcon(R.drawable.ic_un_favorite)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			
			// Zoom
			menuItem = menu.add(0, 1001, 0, 
							R.string.article_zoom_in_font);
			menuItem.setIcon(R.drawable.ic_increase_font_black)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			
			// Zoom
			menuItem = menu.add(0, 1002, 0, 
							R.string.article_zoom_out_font);
			menuItem.setIcon(R.drawable.ic_decrease_font_black)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			
			// Share
			menuItem = menu.add(0, 1003, 0, 
							R.string.article_share_article);
			menuItem.setIcon(R.drawable.ic_share_black)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			
			// Slideshow
			if (pager != null) {
				int pos = pager.getCurrentItem();
				if (pos >= 0) {
					Article article = (Article) ListRegistry.archive.get(pos);
					// The slideshow item appears only when getImageCount() is above 0.
					// openSlideshow passes that same count as ARGS_NUMBER_IMAGE.
					if (article != null && article.getImageCount() > 0) {
						menuItem = menu.add(0, 1004, 0, 
								R.string.article_slideshow_iamge);
						menuItem.setIcon(R.drawable.ic_action_picture)
							.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Hàm dùng để mở slideshow, show tất cả các ảnh của bài viết
	 * @param article: bài viết hiện tại
	 */
	public void openSlideshow(Article article) {
		Intent intent = new Intent(this, SlideImagesActivity.class);
		// The uuid extra is filled from getUuid().
		intent.putExtra("args_article_uuid", article.getUuid());
		intent.putExtra("ARGS_NUMBER_IMAGE", article.getImageCount());
		startActivity(intent);
	}
	
	/**
	 * Hàm dùng để load các trang tin tiếp theo, khi đang ở trang cuối cùng
	 */
	@SuppressLint("NewApi")
	@Override
	public void onLoadMore() {
		if (!loading) {
			loading = true;
			
			// kiểm tra xem thread cũ còn chạy hay không ?, nếu còn -> stop
			if (indexTask != null && indexTask.getStatus() == AsyncTask.Status.RUNNING) {
				indexTask.cancel(true);
			}
			
			indexTask = new BaseFeedTask();
			// The endpoint and the parameter name below both depend on isCategoryIndex and must
			// stay paired.
			if (isCategoryIndex) {
				indexTask.setUrl("http://api.example/RequestArticleIndexv3.ashx");
			} else {
				indexTask.setUrl("http://api.example/RequestArticlev3.ashx");
			}
			
			List<NameValuePair> params =
					new LinkedList<NameValuePair>();
		
			// 1. cài OldDate (thời gian tin cũ nhất hiện tại)
			if(ListRegistry.archive.size() > 0){
				Article info = (Article) ListRegistry.archive
						.get(ListRegistry.archive.size() - 1);
				params.add(new BasicNameValuePair("OldDate", info.getDateModified()));
			}
			
			// 2: lấy thông tin trang tin
			if (isCategoryIndex) {
				params.add(new BasicNameValuePair("CategoryIndexID",
						String.valueOf(categoryId))); 
			} else {
				params.add(new BasicNameValuePair("CategoryID",
						String.valueOf(categoryId))); 
			}
			
			indexTask.params = params;
			indexTask.setRootTag("Article");
			indexTask.setParser(new ArticleSummaryParser());
			indexTask.setCallback(new ArticleIndexLoadCallback(this));
			
			// On API 11+ the thread pool runs the task alongside other AsyncTasks. Older versions
			// use plain execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				indexTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				indexTask.execute();
			}
		}
	}

}
