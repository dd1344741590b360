/*
 * Displays a list of MyAlarm in a ListView. Each row is inflated once and then reused. It is
 * filled with the alarm's hours and minute, joined by the characters 时 and 分, and with its type
 * text.
 */
package com.mironor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mironor.model.MyAlarm;
import com.mironor.noteasd.R;

import java.util.List;

/**
 * One row of activity_alarm_list_item per alarm or scene mode: its time and its type.
 */
public class MyAlarmAdapter extends BaseAdapter {
	private Context context;
	private List<MyAlarm> data;

	public MyAlarmAdapter(Context context, List<MyAlarm> data) {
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
		// The id is the position, so it changes for every row that comes after an inserted or
		// removed item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled without inflating. The numbers are not zero-padded, so hours
		// 6 and minute 0 show as 6时0分.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_alarm_list_item, parent, false);
		}
		MyAlarm alarm = data.get(position);
		((TextView) convertView.findViewById(R.id.alarm_time)).setText(alarm.getHours() + "时" + alarm.getMinute() + "分");
		((TextView) convertView.findViewById(R.id.alarm_type)).setText(alarm.getType());
		return convertView;
	}

}
