/*
 * Reports the paper under a tapped grid cell to the drawer's callbacks. The position indexes the
 * same adapter that filled the grid, and taps are ignored while the callbacks are null.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.FeedCategory;

final class PaperItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment2 fragment;

    PaperItemClickListener(NavigationDrawerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (this.fragment.callbacks != null) {
            FeedCategory paper = (FeedCategory) this.fragment.paperAdapter
                    .getItem(position);

            this.fragment.callbacks.onPaperSelected(paper);
        }
    }
}
