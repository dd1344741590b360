/*
 * Holds one row of an alarm or scene-mode table. There are no setters, so the values are fixed
 * once the object is built.
 */
package com.mironor.model;

public class MyAlarm {

	private int id;

	private String type;

	/**
	 * num is set by the caller and is separate from the autoincrement id.
	 */
	private int num;

	private int hours;

	private int minute;

	/**
	 * Arguments run id, type, num, hours, minute, as AlarmListActivity and QingJingActivity read
	 * them from the cursor.
	 */
	public MyAlarm(int id, String type, int num, int hours, int minute) {
		super();
		this.id = id;
		this.type = type;
		this.num = num;
		this.hours = hours;
		this.minute = minute;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public int getNum() {
		return num;
	}

	public int getHours() {
		return hours;
	}

	public int getMinute() {
		return minute;
	}
}
