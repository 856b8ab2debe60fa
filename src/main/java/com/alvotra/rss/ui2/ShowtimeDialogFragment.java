/*
 * Dialog listing one movie's showtimes at one theater, grouped by day. The setters must be called
 * before the dialog is shown, because buildContent uses the title and both server values to start
 * a background feed request. ShowtimeCallback then clears the spinner and calls addShowtimes once
 * per day. Each day gets a header followed by rows of at most five times.
 */
package com.alvotra.rss.ui2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedSnapshot;
import com.alvotra.rss.model.parser.ScheduleParser2;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.WebUtils;

public class ShowtimeDialogFragment extends ProgressDialogFragment {
    /**
     * Set in buildContent and read by ShowtimeCallback when the result arrives.
     */
    ViewGroup container;
    private String movieTitle, theaterServerValue, movieServerValue;
    private BaseFeedTask scheduleTask;

    /**
     * Appends one day: a header with the day and date from WebUtils.getDayAndDate, then the
     * snapshot's items, each of which must be a Date, formatted as HH:mm and placed five to a
     * horizontal row.
     */
    void addShowtimes(LinearLayout container, FeedSnapshot snapshot) {
        String todayTomorrow = WebUtils.getDayAndDate(getActivity(), snapshot.getUpdatedAt());

        TextView headerView = new TextView(getActivity());
        headerView.setTextAppearance(getActivity(), R.style.TextCinemaMedium);
        headerView.setText(todayTomorrow);
        int spacing = (int) getActivity().getResources().getDimension(R.dimen.list_item_space);
        int topMargin = spacing;
        // The first day gets one spacing unit above its header, and each later day gets two, which
        // separates it from the previous day's times.
        if (container.getChildCount() != 0) {
            topMargin = 2 * spacing;
        }
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.topMargin = topMargin;
        container.addView(headerView, lParams);

        int columns = 5;
        // Example: 12 showtimes give ceil(12 / 5) = 3 rows; with no showtimes, rows is 0 and only
        // the header is added.
        int rows = (int) Math.ceil(1.0 * snapshot.getItems().size() / columns);

        int childSpacing = spacing / 2;

        for (int i = 0; i < rows; i++) {
            // Row i starts at item i * 5, so the third row of 12 starts at item 10 and holds 12 %
            // 5 = 2 times, while 10 times give two full rows of 5.
            int startSpot = i * columns;
            // The last row holds the remainder, or a full row when the count divides evenly
            int columnsInRow = i == rows - 1 && snapshot.getItems().size() % columns != 0
                    ? snapshot.getItems().size() % columns : columns;
            LinearLayout subContainer = new LinearLayout(getActivity());
            for (int j = 0; j < columnsInRow; j++) {
                Date showtime = (Date) snapshot.getItems().get(startSpot + j);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String timeText = timeFormat.format(showtime);
                TextView showtimeView = new TextView(getActivity());
                showtimeView.setTextAppearance(getActivity(), R.style.TextCinemaSmall);
                showtimeView.setText(timeText);
                // A full spacing unit on each side separates the times within a row, and half a
                // unit above and below separates the rows.
                showtimeView.setPadding(spacing, childSpacing, spacing, childSpacing);
                subContainer.addView(showtimeView);
            }

            container.addView(subContainer);
        }
    }

    @Override
    protected void buildContent(AlertDialog.Builder builder, ViewGroup container) {
        this.container = container;
        builder.setTitle(movieTitle);

        // Get the schedule
        scheduleTask = new BaseFeedTask();
        // Root tag, parser, parameters, URL and callback are all set before execute, which starts
        // the request at once.
        scheduleTask.setRootTag("Item");
        scheduleTask.setParser(new ScheduleParser2());
        scheduleTask.params = new LinkedList<BasicNameValuePair>();
        scheduleTask.params.add(new BasicNameValuePair("TheaterServerValue", theaterServerValue));
        scheduleTask.params.add(new BasicNameValuePair("MovieServerValue", movieServerValue));
        scheduleTask.setUrl("http://feeds.example/RequestScheduleForMoviev3.ashx");
        scheduleTask.setCallback(new ShowtimeCallback(this));
        scheduleTask.execute();
    }

    /** A request still running is cancelled, so its result never reaches a closed dialog. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (scheduleTask != null && scheduleTask.getStatus() == AsyncTask.Status.RUNNING) {
            scheduleTask.cancel(true);
        }

        super.onDismiss(dialog);
    }

    public void setMovieServerValue(String movieServerValue) {
        this.movieServerValue = movieServerValue;
    }

    public void setTheaterServerValue(String theaterServerValue) {
        this.theaterServerValue = theaterServerValue;
    }

    public void setMovieTitle(String aTitle) {
        movieTitle = aTitle;
    }
}
