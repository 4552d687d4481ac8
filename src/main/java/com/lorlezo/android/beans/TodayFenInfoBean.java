/*
 * Holds four values, Days, Fen, CanGet and HasFen, with plain accessors. The class is
 * Serializable.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class TodayFenInfoBean implements Serializable {

	private int Days;
	private int Fen;
	private boolean CanGet;
	/**
	 * HasFen is a float while Fen is an int, so comparing them widens Fen to float, and HasFen can
	 * hold fractions that Fen cannot.
	 */
	private float HasFen;

	public float getHasFen() {
		return HasFen;
	}

	public void setHasFen(float hasFen) {
		this.HasFen = hasFen;
	}

	public boolean isCanGet() {
		return CanGet;
	}

	public void setCanGet(boolean canGet) {
		this.CanGet = canGet;
	}

	public int getDays() {
		return Days;
	}

	public void setDays(int days) {
		this.Days = days;
	}

	public int getFen() {
		return Fen;
	}

	public void setFen(int fen) {
		this.Fen = fen;
	}
}
