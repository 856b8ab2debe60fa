/*
 * Lets the user edit the sources of one category. The category name and id arrive as
 * SELECTED_CATEGORY_NAME and SELECTED_CATEGORY_ID extras, and the name is shown in a custom action
 * bar title. CategorySourceAdapter fills the list, starting a load from the server as soon as the
 * screen is created. The save item, id 1011, hands the selection to the adapter through
 * saveSelection. The progress panel, error label and progress bar are looked up into
 * package-visible fields; nothing in this class reads them after onCreate.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.ui.TrackedFragment;

public class CategorySourceDetailActivity extends TrackedFragment {

    /**
     * Defaults to -1 when the intent carries no SELECTED_CATEGORY_ID.
     */
    int categoryId;
    CategorySourceAdapter sourceAdapter;
    RelativeLayout progressPanel;
    TextView errorLabel;
    ProgressBar progressBar;

    @Override
    public boolean onMenuItemSelected(int menuId, MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case 1011:
                // The null check covers a menu selection that arrives before onCreate has assigned
                // the adapter.
                if (sourceAdapter != null) {
                    sourceAdapter.saveSelection();
                }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, 1011, 0, R.string.edit_source_action_save);
        item.setIcon(R.drawable.ic_action_save);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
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
        paperNameLabel.setText(getString(R.string.edit_source_title));
        TextView categoryNameLabel = (TextView) customView.findViewById(R.id.lb_category_name);
        Intent data = getIntent();
        categoryNameLabel.setText(data.getStringExtra("SELECTED_CATEGORY_NAME"));
        categoryId = data.getIntExtra("SELECTED_CATEGORY_ID", -1);


        // The content view is set after the action bar setup; the findViewById lookups below need
        // it to be in place.
        setContentView(R.layout.activity_edit_source_detail);

        progressPanel = (RelativeLayout) findViewById(R.id.pnl_progress);
        errorLabel = (TextView) findViewById(R.id.lb_error);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        ListView listView = (ListView) findViewById(R.id.listview);
        sourceAdapter = new CategorySourceAdapter(CategorySourceDetailActivity.this);
        listView.setAdapter(sourceAdapter);
        listView.setOnItemClickListener(new CategorySourceItemClickListener(CategorySourceDetailActivity.this));
        // The load starts only after the adapter is attached to the list and the click listener is
        // set.
        sourceAdapter.loadSourcesFromServer();


    }
}
