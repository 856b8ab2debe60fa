/*
 * Shows the list of sources to edit, under a custom action bar title built from the app name and
 * the edit title. EditSourceAdapter fills the list and EditSourceItemClickListener, which gets
 * both this screen and the adapter, handles taps; home closes the screen.
 */
package com.alvotra.rss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.ui.TrackedFragment;

public class EditSourceActivity extends TrackedFragment {


    @Override
    public boolean onMenuItemSelected(int menuId, MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.custom_actionbar_title, null);

        getSupportActionBar().setCustomView(customView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.setTitle(null);

        TextView paperNameLabel = (TextView) customView.findViewById(R.id.lb_paper_name);
        paperNameLabel.setText(getString(R.string.app_name));
        TextView categoryNameLabel = (TextView) customView.findViewById(R.id.lb_category_name);
        categoryNameLabel.setText(getString(R.string.edit_source_title));

        // The content view is set only after the custom action bar view, and the list lookup below
        // depends on it.
        setContentView(R.layout.activity_edit_source);


        ListView listView = (ListView) findViewById(R.id.listview);
        EditSourceAdapter editSourceAdapter = new EditSourceAdapter(EditSourceActivity.this);
        listView.setAdapter(editSourceAdapter);
        listView.setOnItemClickListener(new EditSourceItemClickListener(EditSourceActivity.this, editSourceAdapter));
        // The list is refreshed right after it is attached, so it draws whatever data the adapter
        // already holds.
        editSourceAdapter.notifyDataSetChanged();

    }


}
