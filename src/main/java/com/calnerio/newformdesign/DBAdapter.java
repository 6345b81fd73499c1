/*
 * A list adapter that draws one row for each record held in FormApp's parallel lists (customer,
 * form name, tech, date, status), with a checkbox and alternating row colors. Checked rows are
 * tracked twice: in this adapter's checkedRows and in the app-wide app.listofboolean.
 * app.check_rec decides whether an earlier selection is kept or reset, both in the constructor and
 * in getView. getSelectedIndex reports rows from checkedRows only.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class DBAdapter extends BaseAdapter  {

	public Activity context;
	public LayoutInflater inflater;

	FormApp app;
    /**
     * Starts all false for each new adapter and is written only by checkbox clicks and by
     * getView's reset branch, so it holds just this adapter's selections.
     */
    private boolean[] checkedRows;
    int size,colorPos;

	public DBAdapter(Activity context,int size) {
		this.context = context;

		app = (FormApp) context.getApplicationContext();

        checkedRows = new boolean[size];

        // When check_rec is set, the old app.listofboolean is kept and must hold at least size
        // entries, or getView and the click handler index past its end.
        if(!app.check_rec)
		{
		  app.listofboolean = new boolean[size];	
		  for(int p=0;p<app.listofboolean.length;p++)
		  {
			  app.listofboolean[p] = false;
		  }
		}
		
		this.size = size;
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed; rows are identified only by index into the app
		// lists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Rows are recycled: a new row is inflated only when none is passed in, and its child
		// views are cached in the tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(
					R.layout.meeting_row, null);
			holder.txtView1 = (TextView) convertView
					.findViewById(R.id.list_txt1);
			holder.txt_form = (TextView) convertView
					.findViewById(R.id.list_txt_form);
			holder.txtView2 = (TextView) convertView
					.findViewById(R.id.list_txt2);
			holder.txtView3 = (TextView) convertView
					.findViewById(R.id.list_txt3);
			holder.txtView4 = (TextView) convertView
					.findViewById(R.id.list_txt4);
			holder.checkbox = (CheckBox) convertView
					.findViewById(R.id.list_txt5);
			
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Example: position 3 gives 3 % 2 = 1, so the row gets bg_color2; even positions get
		// bg_color1.
		colorPos = position % 2;
		if (colorPos == 0) {
		/////////////Even***//////////////
			convertView.setBackgroundResource(R.color.bg_color1);
		} else {
			/////////////Odd***///////////////
			convertView.setBackgroundResource(R.color.bg_color2);
		}
		
		// Setting each view's id to the row position lets the click handler recover the row from
		// the checkbox alone, as cb.getId().
		holder.txtView1.setId(position);
		holder.txt_form.setId(position);
		holder.txtView2.setId(position);
		holder.txtView3.setId(position);
		holder.txtView4.setId(position);
		holder.checkbox.setId(position);

		holder.checkbox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                CheckBox cb = (CheckBox) v;
                int id = cb.getId();
                // The toggle follows app.listofboolean, not the box's own state, and writes the
                // result to the box and to both arrays.
                if (app.listofboolean[id]) {
                    cb.setChecked(false);
                    checkedRows[id] = false;
					app.listofboolean[id] = false;
                } else {
                    cb.setChecked(true);
                    checkedRows[id] = true;
					app.listofboolean[id] = true;
                }
			}
		});
		
		// If any list is shorter than position, the exception is printed and every field after the
		// failing one keeps the text from the recycled row.
		try {
			holder.txtView1.setText(app.customer_list.get(position));
			holder.txt_form.setText((CharSequence) app.getFORMNAME().get(position));
			holder.txtView2.setText(app.tech_list.get(position));
			holder.txtView3.setText(app.date_list.get(position));
			holder.txtView4.setText(app.status_list.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Restores the saved state when check_rec is set; otherwise every row drawn is forced
		// unchecked in both arrays.
		if(app.check_rec)
		{
		 holder.checkbox.setChecked(app.listofboolean[position]);	
		}
		else
		{
			holder.checkbox.setChecked(false);
			app.listofboolean[position] = false;
			checkedRows[position] = false;
		}
		return convertView;
	}

    /**
     * Returns the checked positions as strings in ascending order; for example, rows 0 and 2
     * checked gives ["0", "2"]. Rows restored through app.listofboolean but never clicked in this
     * adapter are not included.
     */
    public ArrayList<String> getSelectedIndex() {
        int len = checkedRows.length;
        ArrayList<String> index_check_box = new ArrayList<String>();
        for (int i = 0; i < len; i++) {
            if (checkedRows[i]) {
                index_check_box.add(i+"");
            }
        }
        return index_check_box;
    }

}
