package com.soltefen.mobile.utils.cpu;

import java.util.List;

/**
 * API for a CPU usage profiler.
 * 
 */
public interface CpuProfiler {

	/**
	 * Check whether CPU usage statistics are available on this platform.
	 * 
	 * @return true if CPU usage statistics are available; false otherwise
	 */
	boolean isAvailable();

	/**
	 * Collect a measurement of the current overall CPU and current process's CPU usage.
	 */
	void poll();

	/**
	 * Get a sequence of historical CPU usage measurements recorded with {@link #poll()}.
	 * 
	 * @return null if measurements are unavailable on this platform; otherwise, a list of CPU usage percentages.
	 */
	List<Integer> getUsageHistory();
}
