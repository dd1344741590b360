/*
 * Holds one note row in memory: id, title, content and write time. Every field is mutable, and the
 * constructor takes them in the order id, title, content, time.
 */
package com.mironor.model;

public class MyTextView {

	public String getCont() {
		return cont;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}

	private String tit;

	private String wr_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private int id;

	private String cont;

	/**
	 * Arguments arrive in cursor column order (0 id, 1 title, 2 content, 3 time), not in field
	 * declaration order.
	 */
	public MyTextView(int id, String tit, String cont, String wr_time) {
		super();
		this.tit = tit;
		this.wr_time = wr_time;
		this.id = id;
		this.cont = cont;
	}

	public String getTit() {
		return tit;
	}

	public void setTit(String tit) {
		this.tit = tit;
	}

	public String getWr_time() {
		return wr_time;
	}

	public void setWr_time(String wr_time) {
		this.wr_time = wr_time;
	}
}
