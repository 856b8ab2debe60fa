/*
 * Dialog showing today's schedule for one TV channel. setChannel must be called before the dialog
 * is shown. buildContent titles the dialog with the channel name and today's date, then starts a
 * background feed request whose ScheduleCallback swaps the spinner in the container for the
 * results. Cancelling or dismissing the dialog cancels a request that is still running.
 */
package com.alvotra.rss.ui2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import com.alvotra.rss.model.Label;
import com.alvotra.rss.model.parser.ProgramParser;
import com.alvotra.rss.network.BaseFeedTask;

public class ScheduleDialogFragment extends ProgressDialogFragment {
    /**
     * Set in buildContent and read by ScheduleCallback to swap in the loaded content.
     */
    ViewGroup container;
    private Label channel;
    private BaseFeedTask scheduleTask;

    @Override
    protected void buildContent(AlertDialog.Builder builder, ViewGroup container) {
        this.container = container;
        // With no channel there is nothing to request, so the dialog closes itself and
        // scheduleTask stays null.
        if (channel == null) {
            dismiss();
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // The channel name goes on the first line and today's date, in day/month/year form, on
            // the second.
            builder.setTitle(channel.getName() + "\n" + dateFormat.format(calendar.getTime()));

            scheduleTask = new BaseFeedTask();
            scheduleTask.setUrl("http://feeds.example/RequestTVScheduleForChannelv3.ashx");
            scheduleTask.setRootTag("TVSchedule");
            scheduleTask.setParser(new ProgramParser());
            scheduleTask.params = new LinkedList<BasicNameValuePair>();
            scheduleTask.params.add(new BasicNameValuePair("TVChannelID", String.valueOf(channel.getChannelId())));
            scheduleTask.setCallback(new ScheduleCallback(this));
            scheduleTask.execute();
        }
    }

    public void setChannel(Label aChannel) {
        channel = aChannel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a task still in the RUNNING state is cancelled, and cancel(true) also interrupts
        // its worker thread.
        if (scheduleTask != null) {
            if (scheduleTask.getStatus() == AsyncTask.Status.RUNNING) {
                scheduleTask.cancel(true);
            }
        }

        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal is checked as well as cancellation, so closing the dialog in any way stops the
        // request.
        if (scheduleTask != null) {
            if (scheduleTask.getStatus() == AsyncTask.Status.RUNNING) {
                scheduleTask.cancel(true);
            }
        }

        super.onDismiss(dialog);
    }
}
