/*
 * Dialog that files the Article passed in its arguments into a bookmark folder. Folders come from
 * FolderSpinnerAdapter, which reads bookmark.xml. Each folder's articles live in a file named
 * after the folder's name plus .xml, and appendBookmark builds the new list that
 * BookmarkSubmitListener writes back. ExistingFolderToggleListener switches between picking a
 * folder and typing a new one, and resultListener hears CANCEL or OK.
 */
package com.alvotra.rss.ui2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvotra.callback.FeedItemListener;
import com.alvotra.rss.R;
import com.alvotra.rss.component.DialogResult;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.model.parser.PaperArticleParser;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.xml.util.XmlUtils;

import java.io.File;
import java.util.List;

public class BookmarkDialogFragment extends DialogFragment {
	Article bookmarkItem;
	EditText folderInput;
	Spinner folderSpinner;
	CheckBox newFolderCheck;

	FolderSpinnerAdapter folderAdapter;
	TextView errorView;
	private TextView titleView;
	private Button submitButton;

	FeedItemListener resultListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// The caller must put the Article under this key before the dialog is shown, because
		// onCreateView reads its title.
		bookmarkItem = (Article) arguments.getSerializable("BUNDLE_DATA_SERIALIZED");
	}

	public void setResultListener(FeedItemListener listener) {
		this.resultListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		getDialog().setTitle(R.string.bookmark_dialog_title);

		View rootView = inflater.inflate(R.layout.add_to_book_mark_layout, container, false);
		titleView = (TextView) rootView.findViewById(R.id.lb_title);
		folderSpinner = (android.widget.Spinner) rootView.findViewById(R.id.cmb_exist_folder);
		newFolderCheck = (CheckBox) rootView.findViewById(R.id.chk_select_existing);
		folderInput = (EditText) rootView.findViewById(R.id.txt_folder);
		submitButton = (Button) rootView.findViewById(R.id.btn_submit);
		errorView = (TextView) rootView.findViewById(R.id.lb_error);

		titleView.setText(bookmarkItem.getTitle());

		folderAdapter = new FolderSpinnerAdapter(this, getActivity());

		// With no saved folders only the new-folder path is possible, so the check is forced on
		// and the name box is shown directly. The toggle listener is attached afterwards, so this
		// setChecked does not trigger it.
		if (folderAdapter.getCount() == 0) {
			folderSpinner.setVisibility(View.GONE);
			newFolderCheck.setVisibility(View.GONE);

			newFolderCheck.setChecked(true);
			folderInput.setVisibility(View.VISIBLE);
		} else {
			folderSpinner.setAdapter(folderAdapter);
		}

		newFolderCheck.setOnCheckedChangeListener(new ExistingFolderToggleListener(this));
		submitButton.setOnClickListener(new BookmarkSubmitListener(this));
		return rootView;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (resultListener != null)
			resultListener.onFeedItem(DialogResult.CANCEL);
	}

	/**
	 * Compares the typed name with each folder's url, which holds the display name, while the
	 * folder's name holds the file name. The match is exact and case-sensitive, so News and news
	 * count as different folders.
	 */
	boolean folderExists(String folderName) {
		boolean exist = false;
		for (int i = 0; i < folderAdapter.getCount(); i++) {
			FeedSource fs = (FeedSource) folderAdapter.getItem(i);
			if (fs.getUrl().equals(folderName)) {
				exist = true;
				break;
			}
		}
		return exist;
	}
	
	/** Returns the folder's article list with this article prepended, or null if it is already there or on error **/
	List appendBookmark(FeedSource fs){
		List articleList = null;
		try {
			// Folder names are UUIDs from createFolder, so the file is a UUID followed by .xml
			// under the configured path.
			String bookmarkFile = fs.getName() + ".xml";
			bookmarkFile = DisplayConfig.getInstance().buildPath(bookmarkFile);
			File f = new File(bookmarkFile);
			if (f.exists()) {
				articleList = XmlUtils.readList("Article",new PaperArticleParser(),bookmarkFile);
				if (articleList.size() > 0) {
					for (Object temp : articleList) {
						FeedMeta entry = (FeedMeta) temp;
						// An entry whose getLink equals the article's origin URL counts as a
						// duplicate, so null is returned and nothing is written.
						if (entry.getLink().equals(bookmarkItem.getOriginUrl())) {
							articleList = null;
							break;
						}
					}
				}
			} else {
				// A folder with no file yet starts from an empty list.
				articleList = new java.util.LinkedList();
			}

			if (articleList != null) {
				FeedMeta bookmark = new FeedMeta();
				bookmark.setCategoryId(fs.getName());
				bookmark.setLink(bookmarkItem.getOriginUrl());
				bookmark.setPaperName(bookmarkItem.getSource());
				bookmark.setLastUpdated(bookmarkItem.getPublishDate());
				// In the stored entry, author carries the article's short content and categoryId
				// carries the folder's file name.
				bookmark.setAuthor(bookmarkItem.getShortContent());
				bookmark.setTitle(bookmarkItem.getTitle());
				// The bookmark is inserted at the front, so the newest one comes first in the
				// file.
				articleList.add(0, bookmark);
			}
		} catch (Exception e) {
			e.printStackTrace();
			articleList = null;
		}
		return articleList;
	}
}
