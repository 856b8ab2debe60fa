/*
 * Shows a dialog that fetches the list of cities and lets the user pick one. buildContent starts a
 * feed task whose parsed NamedCount items come back through onWorkCompleted. On success the
 * dialog's container is swapped for a list of cities wired to CityClickListener; otherwise the
 * dialog closes. Cancelling or dismissing the dialog stops a lookup that is still running.
 */
package com.alvotra.rss.ui2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvotra.rss.R;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.ResultListener;
import com.alvotra.rss.model.NamedCount;
import com.alvotra.rss.model.parser.CityParser;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends ProgressDialogFragment implements ResultListener {

	private ViewGroup container;
    private BaseFeedTask lookupTask;
    
    @Override
    protected void buildContent(AlertDialog.Builder builder, ViewGroup container) {
    	
    	builder.setTitle(R.string.lookup_choose_place);
		
		// Kept so that onWorkCompleted can replace whatever the container holds with the city
		// list.
		this.container = container;
		
		lookupTask = new BaseFeedTask();
		lookupTask.setUrl("http://feeds.example/RequestMovieCityv3.ashx");
		lookupTask.setRootTag("City");
		lookupTask.setParser(new CityParser());
		lookupTask.setCallback(this);
		// The lookup starts as soon as the content is built, and its result arrives in
		// onWorkCompleted.
		lookupTask.execute();
    }

    @SuppressWarnings("rawtypes")
	@Override
    public void onWorkCompleted(FeedResult result) {
        if (FeedResult.isSuccessful(result)) {
        	// The items are copied into one list that is handed to both the adapter and the click
        	// listener, so a row position maps to the same city in each.
        	List items = new ArrayList();
    		for (NamedCount city : (List<NamedCount>) result.getItems()) {
    			items.add(city);
    		}
    		
        	// Whatever the container showed until now is removed, so only the list remains.
        	container.removeAllViews();
        	
        	ListView lv = new ListView(getActivity());
        	lv.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, items));
        	lv.setOnItemClickListener(new CityClickListener(this, items));
        	container.addView(lv);
        }
        else {
        	// A result that isSuccessful rejects closes the dialog instead of showing an empty
        	// list.
        	this.dismiss();
        }
    }

    @Override 
    public void onCancel(DialogInterface dialog) {
        // Only a task that is still running is cancelled; a finished one is left alone.
        if (lookupTask != null && lookupTask.getStatus() == AsyncTask.Status.RUNNING) {
            lookupTask.cancel(true);
        }
        
        super.onCancel(dialog);
    }

    @Override 
    public void onDismiss(DialogInterface dialog) {
        if (lookupTask != null && lookupTask.getStatus() == AsyncTask.Status.RUNNING) {
            lookupTask.cancel(true);
        }

        super.onDismiss(dialog);
    }

}
