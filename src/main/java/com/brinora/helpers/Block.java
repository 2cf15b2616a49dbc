/*
 * A rectangle on a grid, made of Cells whose coorX picks a column.
 */
package com.brinora.helpers;

import java.util.ArrayList;

public class Block {
	
	public double x1;
	public double y1;
	public double width;
	public double height;
	public double x2;
	public double y2;
	public int type;
	
	public ArrayList<Cell> cells;
	int id;
	
	public Block(){
		cells = new ArrayList<Cell>();
	}
	
	/**
	 * Returns the tallest height among the columns its cells use; e.g. cells in columns 0 and 2
	 * with heights {5,9,3} give 5. With no cells it returns 0.
	 */
	public double getHeightShift(double[] columnHeights){
		double maxHeight =0;
		for (int i = 0; i < cells.size(); i++) {
			if(columnHeights[cells.get(i).coorX] > maxHeight)
				maxHeight = columnHeights[cells.get(i).coorX];
		}
		
		return maxHeight;
	}

}
