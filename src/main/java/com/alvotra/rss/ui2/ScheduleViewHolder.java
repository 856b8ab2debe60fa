/*
 * Holds the time, title and description views of one schedule row, so ScheduleAdapter can rebind a
 * recycled row directly.
 */
package com.alvotra.rss.ui2;

import android.widget.TextView;

class ScheduleViewHolder {
    final ScheduleDialogFragment dialog;

    public TextView timeView, titleView, descriptionView;

    ScheduleViewHolder(ScheduleDialogFragment dialog) {
        this.dialog = dialog;
    }
}
