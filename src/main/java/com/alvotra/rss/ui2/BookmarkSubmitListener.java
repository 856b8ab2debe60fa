/*
 * Handles the dialog's submit button: it picks or creates the folder, asks appendBookmark for the
 * updated list, and writes that list to the folder's file. It then reports OK and closes the
 * dialog. Each failure shows a message in errorView and leaves the dialog open.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.Toast;

import com.alvotra.rss.R;
import com.alvotra.rss.component.DialogResult;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.model.parser.PaperArticleParser;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.xml.util.XmlUtils;

import java.util.List;

class BookmarkSubmitListener implements View.OnClickListener {
	final BookmarkDialogFragment fragment;

	BookmarkSubmitListener(BookmarkDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		FeedSource fs = null;
		String folderName = "";
		// Checked means a new folder. The name is trimmed, must be non-empty and unused, and is
		// saved to bookmark.xml by createFolder before any article is written.
		if (fragment.newFolderCheck.isChecked()) { // create new folder
			folderName = fragment.folderInput.getText().toString().trim();
			if (folderName.length() == 0) {
				fragment.errorView.setVisibility(View.VISIBLE);
				fragment.errorView.setText(fragment.getString(R.string.bookmark_error_folder_name_empty));
				return;
			}

			if (fragment.folderExists(folderName)) {
				fragment.errorView.setVisibility(View.VISIBLE);
				fragment.errorView.setText(String.format(fragment.getString(R.string.bookmark_error_folder_exist),folderName));
				return;
			}

			fs = fragment.folderAdapter.createFolder(folderName);
			if (fs == null) {
				fragment.errorView.setVisibility(View.VISIBLE);
				fragment.errorView.setText(String.format(fragment.getString(R.string.bookmark_error_unhandle), folderName));
				return;
			}
		} else {
			// This can be null when the spinner has no selection, which the outer else branch
			// below reports.
			fs = (FeedSource) fragment.folderSpinner.getSelectedItem();
		}

		if (fs != null) { // append bookmark to file
			List articleList = fragment.appendBookmark(fs);
			// Null covers both an article already in the folder and a read error inside
			// appendBookmark, and both show the article-exists message.
			if (articleList != null) {
				try {
					String bookmarkFile = fs.getName() + ".xml";
					bookmarkFile = DisplayConfig.getInstance().buildPath(bookmarkFile);
					XmlUtils.writeList(articleList, new PaperArticleParser(), bookmarkFile);
				} catch (Exception e) {
					e.printStackTrace();
					fragment.errorView.setVisibility(View.VISIBLE);
					fragment.errorView.setText(fragment.getString(R.string.bookmark_error_unhandle));
					return;
				}

				// The folder's file name is stored on the shown Article only after the write has
				// succeeded.
				fragment.bookmarkItem.setThumbnail(fs.getName());
				Toast.makeText(fragment.getActivity(), R.string.bookmark_add_success, Toast.LENGTH_LONG).show();

				if (fragment.resultListener != null)
					fragment.resultListener.onFeedItem(DialogResult.OK);
				fragment.dismiss();
			} else {
				fragment.errorView.setVisibility(View.VISIBLE);
				fragment.errorView.setText(fragment.getString(R.string.bookmark_error_article_exist));
			}
		} else {
			fragment.errorView.setVisibility(View.VISIBLE);
			fragment.errorView.setText(fragment.getString(R.string.bookmark_error_bookmark_null));
		}
	}
}
