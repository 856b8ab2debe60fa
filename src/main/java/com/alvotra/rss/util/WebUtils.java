/*
 * Helpers for day names, dates, opening links and fetching URLs into memory. getDayName maps the
 * Calendar weekday to a localized string resource, and getDayAndDate appends a dd-MM-yyyy date to
 * it. openInBrowser hands a URL to whatever activity handles ACTION_VIEW and shows a toast if
 * starting it fails. downloadBytes reads a whole response into a byte array and throws on I/O
 * errors. downloadBytesWithParams first appends URL-encoded query parameters and returns null on
 * any failure.
 */
package com.alvotra.rss.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alvotra.rss.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class WebUtils {
	public static String getDayName(Context context, Date date) {
		String day = "";
		// Calendar.getInstance uses the default time zone, so the weekday is the one in the
		// device's zone; all seven weekdays have a case.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.FRIDAY:
			day = context.getString(R.string.day_fr);
			break;
		case Calendar.MONDAY:
			day = context.getString(R.string.day_mo);

			break;
		case Calendar.SATURDAY:
			day = context.getString(R.string.day_sa);
			break;
		case Calendar.SUNDAY:
			day = context.getString(R.string.day_su);
			break;
		case Calendar.THURSDAY:
			day = context.getString(R.string.day_th);
			break;
		case Calendar.TUESDAY:
			day = context.getString(R.string.day_tu);
			break;
		case Calendar.WEDNESDAY:
			day = context.getString(R.string.day_we);
			break;
		}

		return day;
	}
	
	public static void openInBrowser(Context context, String url) {
		Intent loadWebPageintent = new Intent(
				android.content.Intent.ACTION_VIEW);
		// Uri.parse does not validate its input, so a malformed URL fails only when the activity
		// is started.
		loadWebPageintent.setData(Uri.parse(url));

		// Catches any exception, including ActivityNotFoundException when no app can open the URI,
		// and shows a toast instead of crashing.
		try {
			context.startActivity(loadWebPageintent);
		} catch (Exception ex) {
			Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_LONG)
					.show();
			ex.printStackTrace();
		}
	}
	

	public static final byte[] downloadBytes(String path) throws IOException {
		URL url = new URL(path);
		URLConnection connection = url.openConnection();
		// The 10 second limit applies only to connecting; the read timeout keeps the connection's
		// default.
		connection.setConnectTimeout(10000);
		connection.connect();

		InputStream input = connection.getInputStream();

		ByteArrayOutputStream output = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int bytesRead = -1;

		// Copies 1 KB chunks until read returns -1 at end of stream; a failed read still closes.
		try {
			while ((bytesRead = input.read(buffer)) != -1) {
				output.write(buffer, 0, bytesRead);
			}
		} finally {
			input.close();
		}
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
		// collected bytes.
		output.flush();
		output.close();

		return output.toByteArray();

	}

	public static final byte[] downloadBytesWithParams(String path,
			List<NameValuePair> params) {
		try {

			// A null list leaves the path unchanged; an empty list still appends "?" when the path
			// lacks one.
			if (params != null) {
				// Form encoding, e.g. pairs a=1 and b="x y" become a=1&b=x+y after the path and
				// its "?".
				String paramString = URLEncodedUtils.format(params, "utf-8");
				if (!path.endsWith("?"))
					path += "?";
				path += paramString;
			}

			URL url = new URL(path);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(10000);
			connection.connect();

			InputStream input = connection.getInputStream();

			ByteArrayOutputStream output = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int bytesRead = -1;
			try {
				while ((bytesRead = input.read(buffer)) != -1) {
					output.write(buffer, 0, bytesRead);
				}
			} finally {
				input.close();
			}
			return output.toByteArray();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	public static String getDayAndDate(Context context, Date date) {
		String day = getDayName(context, date);
		// A new formatter on each call; the result is the day name, a comma and space, then a
		// dd-MM-yyyy date.
		SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy",
				Locale.getDefault());
		return day + ", " + fmt.format(date);
	}

}
