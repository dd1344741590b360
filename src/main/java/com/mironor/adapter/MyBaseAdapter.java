/*
 * Displays the list of notes. The adapter keeps the caller's List of MyTextView as given and reads
 * it on every call. Each new or reused activity_base_item row is filled with getTit and
 * getWr_time.
 */
package com.mironor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mironor.model.MyTextView;
import com.mironor.noteasd.R;

import java.util.List;

/**
 * One row of activity_base_item per note: its title and the time it was written.
 */
public class MyBaseAdapter extends BaseAdapter {
	private Context context;
	private List<MyTextView> data;

	public MyBaseAdapter(Context context, List<MyTextView> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a note when rows before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is none to reuse. attachToRoot is false because the
		// ListView adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_base_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.base_item_tit)).setText(data.get(position).getTit());
		((TextView) convertView.findViewById(R.id.base_item_time)).setText(data.get(position).getWr_time());
		return convertView;
	}

}
