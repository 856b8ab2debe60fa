/*
 * Fills ShowtimeDialogFragment's container once the showtime request finishes, first removing the
 * spinner. On success with items, it hands each FeedSnapshot to addShowtimes, which appends a date
 * header and rows of times to one vertical LinearLayout inside a ScrollView. A failure or an empty
 * result shows the no-items message instead. Every item in the result must be a FeedSnapshot.
 */
package com.alvotra.rss.ui2;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedSnapshot;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class ShowtimeCallback implements ResultListener {
    final ShowtimeDialogFragment fragment;

    ShowtimeCallback(ShowtimeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWorkCompleted(FeedResult result) {
        // Remove existing views
        fragment.container.removeAllViews();

        if (result.getStatus() == FeedStatus.Success) {
            if (result.getItems().size() > 0) {
                // A ScrollView accepts only one direct child, so every day goes into the single
                // vertical subContainer.
                ScrollView scrollView = new ScrollView(fragment.getActivity());
                LinearLayout subContainer = new LinearLayout(fragment.getActivity());
                subContainer.setOrientation(LinearLayout.VERTICAL);
                for (Object item: result.getItems()) {
                    fragment.addShowtimes(subContainer, (FeedSnapshot) item);
                }
                scrollView.addView(subContainer);
                fragment.container.addView(scrollView);
            } else {
                TextView errorView = new TextView(fragment.getActivity());
                errorView.setText(fragment.getActivity().getString(R.string.no_item_error));
                fragment.container.addView(errorView);
            }
        } else {
            TextView errorView = new TextView(fragment.getActivity());
            errorView.setText(fragment.getActivity().getString(R.string.no_item_error));
            fragment.container.addView(errorView);
        }
    }
}
