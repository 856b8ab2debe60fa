/*
 * Supplies the two hooks ArticleListFragment2 asks of subclasses: the adapter that loads articles
 * and the Paging for the category.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.adapter.ArticleAdapter2;
import com.alvotra.rss.adapter.CategoryArticleAdapter;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;

/**
 * A home pager page: its category comes from ListRegistry.entries, and its articles from the
 * category index with the sources chosen for it.
 */
public class ItemFragment extends ArticleListFragment2 {

    @Override
    protected ArticleAdapter2 createAdapter() {
        return new CategoryArticleAdapter(getActivity());
    }

    @Override
    protected Paging getCategory() {
        // categoryPosition has to index ListRegistry.entries, and the entry at that index has to
        // be a Paging.
        return (Paging) ListRegistry.entries.get(categoryPosition);
    }
}
