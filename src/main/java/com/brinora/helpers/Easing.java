/*
 * Turns elapsed progress within a duration into a value between initialValue and
 * initialValue+valueDiff, with three curve shapes.
 */
package com.brinora.helpers;

public interface Easing {

	public double easeInOut(double progress, double initialValue, double valueDiff, double duration);

	public double easeIn(double progress, double initialValue, double valueDiff, double duration);

	public double easeOut(double progress, double initialValue, double valueDiff, double duration);

}
