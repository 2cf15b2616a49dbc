/*
 * A grid cell with corner coordinates, a column and row index, an occupied flag and an attached
 * CellView.
 */
package com.brinora.helpers;

public class Cell{
	
	public double x1;
	public double y1;
	public double x2;
	public double y2;
	
	public boolean isOccupied;
	
	int id;
	int coorX;
	int coorY;
	
	private CellView mCellView;
	
	public CellView getCellView(){
		return mCellView;
	}
	
	public Cell(){
		isOccupied = false;
	}
	
	/**
	 * Assumes y2 is at least y1; otherwise the height is negative.
	 */
	public double getHeight(){
		return y2-y1;
	}
	
	public void setCellView(CellView view){
		mCellView = view;
	}
}
