/*
 * Shows one category's articles in a pull-to-refresh grid, with a loading spinner and an
 * empty-state view. onCreateView inflates the layout. loadCategory, given this instance's own
 * category position, moves the single shared grid into this layout, attaches refresh, click and
 * scroll listeners, and builds the adapter once from the Paging entry in ListRegistry.backlog. The
 * adapter reports back through the ArticleListener2 callbacks, which switch the spinner and the
 * empty view. The host activity is held as an ArticleClickListener from onAttach until onDetach.
 */
package com.alvotra.rss.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.alvotra.rss.R;
import com.alvotra.rss.adapter.ArticleAdapter2;
import com.alvotra.rss.adapter.ArticleListener2;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;
import com.alvotra.rss.ui.BaseActivity;

public class ArticleListFragment2 extends BaseActivity implements
        ArticleListener2 {

    /**
     * Index into ListRegistry.backlog; loadCategory acts only when its argument equals this value,
     * so setCategoryPosition must be called first.
     */
    protected int categoryPosition;
    protected ArticleAdapter2 adapter;
    protected ArticleClickListener callback;
    protected ProgressBar loadingSpinner;
    protected RelativeLayout noContentView;
    protected FrameLayout rootView;
    protected FrameLayout contentLayout;
    /**
     * Static, so one grid view is shared by every instance of this class; loadCategory moves it
     * into whichever instance loads a category. It goes with the view that holds it, so it never
     * keeps a destroyed activity.
     */
    protected static PullToRefreshGridView refreshView;
    /**
     * Becomes true the first time onNewerLoaded runs while an adapter exists; this class never
     * sets it back to false.
     */
    protected boolean loaded = false;

    /**
     * loadCategory calls this only while adapter is null, so a subclass can override it to supply
     * another ArticleAdapter2.
     */
    protected ArticleAdapter2 createAdapter() {
        return new ArticleAdapter2(getActivity());
    }

    /**
     * The backlog entry must be a Paging, or the cast throws ClassCastException.
     */
    protected Paging getCategory() {
        return (Paging) ListRegistry.backlog.get(categoryPosition);
    }

    /**
     * Does nothing until loadCategory has created the adapter.
     */
    public void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The spinner is made visible here and stays so until onNewerLoaded hides it.
        rootView = (FrameLayout) inflater.inflate(
                R.layout.fragment_article_list, container, false);
        loadingSpinner = (ProgressBar) rootView
                .findViewById(R.id.loadingSpinner);
        loadingSpinner.setVisibility(View.VISIBLE);

        contentLayout = (FrameLayout) rootView.findViewById(R.id.contentLayout);
        // The empty-state view is found inside contentLayout, so hiding contentLayout hides it
        // too.
        noContentView = (RelativeLayout) contentLayout
                .findViewById(R.id.noContentView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared grid reference only when the grid sits in this fragment's layout, so
        // another instance that has already taken it keeps it; the next loadCategory then inflates
        // a new grid.
        if (refreshView != null && refreshView.getParent() == contentLayout)
            refreshView = null;
    }

    @Override
    public void onNewerLoaded() {
        // Hides the spinner, then, if an adapter exists, shows the content layout and chooses the
        // empty view by count: 0 items shows noContentView, 1 or more hides it.
        if (loadingSpinner != null)
            loadingSpinner.setVisibility(View.GONE);

        if (adapter != null) {
            if (contentLayout != null)
                contentLayout.setVisibility(View.VISIBLE);
            if (adapter.getCount() > 0) {
                if (noContentView != null)
                    noContentView.setVisibility(View.GONE);
            } else if (noContentView != null)
                noContentView.setVisibility(View.VISIBLE);

            loaded = true;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host activity does not implement ArticleClickListener,
        // rather than later on first use of callback.
        try {
            callback = (ArticleClickListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(
                    "Activity must implement CategoryFragmentCallback.");
        }
    }

    /**
     * Any dialog already under BOOKMARK_DIALOG_TAG is removed in the same transaction that shows
     * the new one, so only one stays under that tag. putSerializable takes a Serializable, so
     * Article must implement it.
     */
    public void showBookmarkDialog(Article article) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
        if (prev != null) {
            ft.remove(prev);
        }

        BookmarkDialogFragment dialogFragment = new BookmarkDialogFragment();
        // The result listener gets this fragment, so dialog results can reach it.
        dialogFragment.setResultListener(new BookmarkResultListener(this));

        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_DATA_SERIALIZED", article);

        dialogFragment.setArguments(args);
        dialogFragment.show(ft, "BOOKMARK_DIALOG_TAG");

    }

    /**
     * An article without a thumbnail opens the bookmark dialog; one with a thumbnail has it set to
     * null and the grid redrawn.
     */
    @Override
    public void onArticleClick(Article article, int position) {
        if (!article.hasThumbnail()) {
            showBookmarkDialog(article);
        } else {
            article.setThumbnail(null);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the progress indicator that RefreshListener turns on when a pull-down starts.
     */
    @Override
    public void onRefreshed() {
        if (callback != null)
            callback.showProgress(false);
    }

    @Override
    public void onOlderLoaded() {

    }

    public void setCategoryPosition(int position) {
        this.categoryPosition = position;
    }

    /**
     * With callback null, onRefreshed and RefreshListener skip their progress calls once the
     * activity has gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Does nothing unless position equals categoryPosition. contentLayout is used without a null
     * check, so onCreateView must have run first.
     */
    public void loadCategory(int position) {
        if (this.categoryPosition == position) {

            // the grid view is shared between instances and moved into this layout
            if (refreshView == null) {
                // No grid exists yet: it is inflated with no parent and then added here.
                refreshView = (PullToRefreshGridView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.share_pull_refresh_grid, null);

                contentLayout.addView(refreshView);
            } else {
                // The grid already exists: it is moved only when it sits in another layout,
                // because adding a view that still has a parent throws IllegalStateException.
                FrameLayout parent = (FrameLayout) refreshView.getParent();
                if (!parent.equals(contentLayout)) {
                    parent.removeView(refreshView);
                    contentLayout.addView(refreshView);
                }
            }

            // attach listener to view
            refreshView.setOnRefreshListener(new RefreshListener(this));

            // attach listener to adapter items
            refreshView.setOnItemClickListener(new GridItemClickListener(this));

            // attach scroll listener
            refreshView.setOnScrollListener(new GridScrollListener(this));

            // create adapter
            if (adapter == null) {
                // Built once per instance for the category's id in mode 0, with this fragment
                // receiving its load callbacks; later calls reuse it.
                Paging category = getCategory();

                adapter = createAdapter();
                adapter.setCategoryId(category.getCategoryId());
                adapter.setMode(0);
                adapter.setListener(this);
            }

            refreshView.setAdapter(adapter);

            // An empty adapter starts loadNewer. A filled one only redraws, then calls
            // onNewerLoaded directly to hide the spinner and choose between content and the empty
            // view.
            if (adapter.getCount() == 0) {
                adapter.loadNewer();
            } else {

                adapter.notifyDataSetChanged();
                onNewerLoaded();
            }
        }
    }
}
