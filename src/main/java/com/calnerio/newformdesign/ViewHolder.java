package com.calnerio.newformdesign;

import android.widget.CheckBox;
import android.widget.TextView;

/** The views of one row of the records list (layout meeting_row), kept as the row's tag by DBAdapter. */
public class ViewHolder
{
	TextView txtView1, txt_form, txtView2, txtView3, txtView4;
	CheckBox checkbox;
}
