/*
 * Shows lottery results for one chosen day in a full-screen WebView. onCreate sets selectedDate to
 * today, shows it as the title and starts the request. A date chosen in the picker comes back
 * through onDateSet and setDate, which reloads only when the day has changed. showResults turns
 * the entries in results into an action bar drop-down and opens the first entry's URL.
 */
package com.alvotra.rss;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.LotteryItem;
import com.alvotra.rss.model.parser.ProvinceParser;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui2.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class LotteryActivity extends TrackedFragment implements DatePickerDialog.OnDateSetListener {
	
	/**
	 * Day-first format used for the title; the request parameter, built in loadResults, uses the
	 * same fields with no separators.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"dd/MM/yyyy", Locale.getDefault());
	
	/**
	 * Entries must be LotteryItem, because showResults casts the first one.
	 */
	List results = new ArrayList();
	
	WebView webView;
	
	BaseFeedTask resultTask;
	
	/**
	 * Assigned in onCreate; setDate, updateTitle and loadResults read it, so none of them may run
	 * before that.
	 */
	private Calendar selectedDate;
	
	private void setDate(Calendar date) {
		// Only year, month and day are compared, so picking the day already shown does nothing and
		// sends no request.
		if (date.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
				&& date.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)
				&& date.get(Calendar.DATE) == selectedDate.get(Calendar.DATE)) {
			return;
		}
		// The fields are copied into the existing Calendar instead of replacing it, so its time of
		// day is kept.
		selectedDate.set(Calendar.YEAR, date.get(Calendar.YEAR));
		selectedDate.set(Calendar.MONTH, date.get(Calendar.MONTH));
		selectedDate.set(Calendar.DATE, date.get(Calendar.DATE));
		
		updateTitle();
		loadResults();
	}
	
	private void updateTitle() {
		setTitle(dateFormat.format(selectedDate.getTime()));
	}
	
	private void loadResults() {
		// A request still running is cancelled so that its results are not delivered after the new
		// day's.
		if (resultTask != null &&
				resultTask.getStatus() == AsyncTask.Status.RUNNING) {
			resultTask.cancel(true);
		}
		resultTask = new BaseFeedTask();
		resultTask.setRootTag("Item");
		resultTask.setUrl("http://feeds.example/RequestTodayLotteryv3.ashx");
		Date date = selectedDate.getTime();
		// The date goes out as eight digits, day then month then year, with no separators.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
		List nameValuePairs = new LinkedList();
		nameValuePairs.add(new BasicNameValuePair("LotteryDate", sdf.format(date)));
		resultTask.params = nameValuePairs;
		// Rows are read under the Item root tag with ProvinceParser and handed to
		// LotteryResultListener.
		resultTask.setParser(new ProvinceParser());
		resultTask.setCallback(new LotteryResultListener(LotteryActivity.this));
		resultTask.execute();
	} // end loadResults()
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		menu.add(0, 1001, 0, R.string.pick_date)
			.setIcon(R.drawable.date_picker)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case 1001:
			DatePickerFragment picker = new DatePickerFragment();
			Bundle args = new Bundle();
			// The picker receives the current selection under data and the mode under type.
			args.putString("type", "DATE_PICK");
			args.putSerializable("data", selectedDate);
			picker.setArguments(args);
			showFragment(picker, "LOTTERY_FRAGMENT_DIALOG_TAG:LotteryDialogFragment");
			break;
		case android.R.id.home:
			finish();
			break;
		}
		// Both handled cases still fall through to super.
		return super.onOptionsItemSelected(item);
	}
	
	public void showResults() {
		// With no results, the navigation mode and the WebView are left as they were.
		if (results.size() == 0) return;
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		ArrayAdapter adapter = new ArrayAdapter(LotteryActivity.this, 
				android.R.layout.simple_list_item_1, results);
		getSupportActionBar().setListNavigationCallbacks(adapter, new LotteryItemClickListener(LotteryActivity.this));
		// Selecting index 0 keeps the drop-down in step with the page loaded on the next line.
		getSupportActionBar().setSelectedNavigationItem(0);
		webView.loadUrl(((LotteryItem) results.get(0)).getUrl());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		selectedDate = Calendar.getInstance();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
		
		webView = new WebView(this);
		// JavaScript is off, and UTF-8 is used when a page declares no encoding.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
        setContentView(webView);
        
        updateTitle();
        
        loadResults();
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar date = Calendar.getInstance();
		date.set(Calendar.YEAR, year);
		// DatePicker months count from 0, as Calendar.MONTH does, so month is used unchanged.
		date.set(Calendar.MONTH, month);
		date.set(Calendar.DATE, day);
		setDate(date);
	}
	
}
