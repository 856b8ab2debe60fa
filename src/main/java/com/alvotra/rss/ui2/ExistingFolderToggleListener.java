/*
 * Switches the bookmark dialog's mode. When the box is checked, the folder spinner is disabled and
 * the new-folder name field is shown; unchecking reverses both.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.CompoundButton;

class ExistingFolderToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BookmarkDialogFragment fragment;

	ExistingFolderToggleListener(BookmarkDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.folderSpinner.setEnabled(false);
			fragment.folderInput.setVisibility(View.VISIBLE);
		} else {
			fragment.folderSpinner.setEnabled(true);
			fragment.folderInput.setVisibility(View.GONE);
		}
	}
}
