/*
 * Replaces ScheduleDialogFragment's spinner with the loaded programme list once the schedule
 * request finishes. It first clears the shared container. It then adds either a ListView backed by
 * a new ScheduleAdapter or, when the request fails or returns nothing, a TextView with the
 * no-items message, so the spinner is always removed.
 */
package com.alvotra.rss.ui2;

import android.widget.ListView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class ScheduleCallback implements ResultListener {
    final ScheduleDialogFragment dialog;

    ScheduleCallback(ScheduleDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onWorkCompleted(FeedResult result) {
        // Remove existing views
        dialog.container.removeAllViews();

        if (result.getStatus() == FeedStatus.Success) {
            if (result.getItems().size() > 0) {
                ListView scheduleListView = new ListView(dialog.getActivity());
                ScheduleAdapter adapter = new ScheduleAdapter(dialog);
                for (Object item: result.getItems()) {
                    adapter.add(item);
                }
                // The items have already been copied into the adapter, so emptying the result list
                // leaves the rows on screen intact.
                result.getItems().clear();
                scheduleListView.setAdapter(adapter);
                dialog.container.addView(scheduleListView);
                adapter.notifyDataSetChanged();
            } else {
                TextView errorView = new TextView(dialog.getActivity());
                errorView.setText(dialog.getActivity().getString(R.string.no_item_error));
                dialog.container.addView(errorView);
            }
        } else {
            // A failed request shows the same message as an empty one.
            TextView errorView = new TextView(dialog.getActivity());
            errorView.setText(dialog.getActivity().getString(R.string.no_item_error));
            dialog.container.addView(errorView);
        }
    }
}
