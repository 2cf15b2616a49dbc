/*
 * Cubic easing curves that move from initialValue toward initialValue+valueDiff as progress goes
 * from 0 to duration.
 */
package com.brinora.helpers;

public class Cubic implements Easing{

	@Override
	public double easeIn(double progress, double initialValue, double valueDiff, double duration) {
		return valueDiff*(progress/=duration)*progress*progress + initialValue;
	}

	@Override
	public double easeInOut(double progress, double initialValue, double valueDiff, double duration) {
		// The first half follows the ease-in curve. E.g. progress 5 of 10 gives 5/5 = 1, which
		// goes to the second branch: (1-2)³+2 = 1, so the result is the midpoint.
		if ((progress/=duration/2) < 1) return valueDiff/2*progress*progress*progress + initialValue;
		return valueDiff/2*((progress-=2)*progress*progress + 2) + initialValue;
	}

	@Override
	public double easeOut(double progress, double initialValue, double valueDiff, double duration) {
		return valueDiff*((progress=progress/duration-1)*progress*progress + 1) + initialValue;
	}

}
