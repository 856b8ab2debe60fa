/*
 * Shows a date picker dialog that opens on a Calendar passed in the arguments under the key
 * "data". It reports the chosen date to the hosting activity, which must implement
 * DatePickerDialog.OnDateSetListener.
 */
package com.alvotra.rss.ui2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

	 /**
	  * Returns null when the fragment was created without arguments.
	  */
	 protected Calendar getDate() {
		 Bundle data = getArguments();
		 if (data != null) {
			 return (Calendar) data.getSerializable("data");
		 }
		 return null;
	 }
	
	 @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) {
         final Calendar c = this.getDate();
         int year = c.get(Calendar.YEAR);
         // Calendar months count from zero, as DatePickerDialog expects, so a date in March yields
         // 2 here and is passed through unchanged.
         int month = c.get(Calendar.MONTH);
         int day = c.get(Calendar.DAY_OF_MONTH);

         // An activity that cannot receive the chosen date fails at once with
         // IllegalArgumentException.
         if (!(getActivity() instanceof DatePickerDialog.OnDateSetListener)) {
             throw new IllegalArgumentException(getActivity().getClass().getName()
                     + " must be implemented " + DatePickerDialog.OnDateSetListener.class.getName());
         }

         return new DatePickerDialog(getActivity(),
                 (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
     }
	
}
