/*
 * Enriches each non-debug event with a memory model built from the latest memory sample, plus cpu
 * history, battery level and, depending on the event kind, focus, render, dwell and per-fragment
 * timings. load reads the monitorMetrics section, switches the metric groups on or off and
 * schedules the cpu sampler and the memory sampler on the async executor. sampleMemory runs from
 * that schedule and publishes a new immutable MemoryState through an AtomicReference. evaluate
 * reads that reference once per event, so it never sees a half-written sample.
 */
package com.soltefen.mobile.event.process.handlers;

import android.app.ActivityManager;
import android.content.Context;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor.TaskType;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.MemoryModel;
import com.soltefen.mobile.monitoring.PageTimers;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.utils.BatteryLevelCache;
import com.soltefen.mobile.utils.cpu.CpuProfiler;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core2.AgentCore.ComponentProvider;
import tasks.IndexedTask;

import static android.content.Context.ACTIVITY_SERVICE;
import static com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome.Processed;
import static com.soltefen.mobile.utils.CollectionUtils.isMapEmpty;
import static com.soltefen.mobile.utils.JsonUtils.safePut;
import static java.lang.Boolean.TRUE;

/**
 * Attaches memory, cpu, battery and page timing metrics to processed events and
 * schedules the cpu and memory profiling tasks according to the configuration.
 */
public final class MonitorMetricsHandler extends ChainedEventProcessor implements ConfigurableSettings {

	public static final Logger LOG = LoggerFactory.getLogger(MonitorMetricsHandler.class);
	public static final String TAG = MonitorMetricsHandler.class.getSimpleName();

	public final BatteryLevelCache batteryProvider;
	public final ActivityManager activityManager;
	public final AsyncExecutor asyncExecutor;
	public final FeatureConfig configuration;
	public final CpuProfiler cpuSampler;
	/**
	 * The flags start true so metrics are gathered before the first load, and every load
	 * overwrites them.
	 */
	public Boolean cpuEnabled;
	public Boolean memoryEnabled;
	public Boolean batteryEnabled;

	/**
	 * Holds the latest sample, where -1 in every field means no sample has been taken since
	 * construction or since the last load.
	 */
	public final AtomicReference<MemoryState> memoryState;

	public MonitorMetricsHandler(ComponentProvider outerBlock, CpuProfiler sampler) {
		super(outerBlock);
		this.cpuEnabled = TRUE;
		this.memoryEnabled = TRUE;
		this.batteryEnabled = TRUE;
		this.memoryState = new AtomicReference<MemoryState>(new MemoryState(-1, -1, -1));
		this.cpuSampler = sampler;
		// Collaborators are looked up from the component provider by index, and the context entry
		// is only used to obtain the ActivityManager.
		batteryProvider = (BatteryLevelCache) outerBlock.find(23);
		activityManager = (ActivityManager) ((Context) outerBlock.find(6)).getSystemService(ACTIVITY_SERVICE);
		configuration = (FeatureConfig) outerBlock.find(12);
		asyncExecutor = (AsyncExecutor) outerBlock.find(10);
	}

	@Override
	public ProcessOutcome evaluate(EventType eventType, EventInfo eventInfo, ActiveAnimationTracker tracker) {
		// Debug events leave without any metrics and without a memory model attached.
		if (EventType.Debug == eventType) {
			return Processed;
		}
		MemoryState currentMemState = memoryState.get();

		MemoryModel memoryModel = new MemoryModel(currentMemState.used, currentMemState.level, currentMemState.free);
		// Every metric below is written into the memory model's own JSON, so all of them travel
		// with the model set on eventInfo at the end.
		JSONObject monitorMetrics = memoryModel.json;
		if (cpuEnabled) {
			// The history is added only when it holds at least one sample, and cpuTime only when
			// it is positive.
			List<Integer> samples = cpuSampler.getUsageHistory();
			if (samples != null && !samples.isEmpty()) {
				safePut("cpu", monitorMetrics, new JSONArray(samples));
			}
			if (eventInfo.cpuTime > 0) {
				safePut("cpuTime", monitorMetrics, eventInfo.cpuTime);
			}
		}

		if (batteryEnabled) {
			safePut("batteryLevel", monitorMetrics, batteryProvider.getBatteryLevel());
		}

		// specific event type gathering
		switch (eventType) {
			case View:
				// Focus time is reported only for SetText view events.
				if (com.soltefen.mobile.event.EventType.SetText == eventInfo.eventType) {
					safePut("focusTime", monitorMetrics, eventInfo.focusTime);
				}
				break;
			case PageUnload:
				PageTimers pageTimers = eventInfo.pageTimers;
				if (null != pageTimers) {
					// we send only positive time
					long time = pageTimers.lifecycleTimer.elapsedMillis;
					if (time > 0L) {
						safePut("renderTime", monitorMetrics, time);
					}
					time = pageTimers.visibilityTimer.elapsedMillis;
					if (time > 0L) {
						safePut("dwellTime", monitorMetrics, time);
					}
				}
				Map<String, PageTimers> fragmentTimers = eventInfo.fragmentTimers;
				// Each fragment contributes an object with its positive timings plus its name, and
				// a fragment whose two timers are both zero or negative is skipped. If the map is
				// non-empty but every fragment is skipped, an empty fragmentsMetrics array is
				// still written.
				if (!isMapEmpty(fragmentTimers)) {
					final JSONArray fragments = new JSONArray();
					for (Map.Entry<String, PageTimers> entry : fragmentTimers.entrySet()) {
						final JSONObject fragment = new JSONObject();
						pageTimers = entry.getValue();
						long time = pageTimers.lifecycleTimer.elapsedMillis;
						if (time > 0L) {
							safePut("renderTime", fragment, time);
						}
						time = pageTimers.visibilityTimer.elapsedMillis;
						if (time > 0L) {
							safePut("dwellTime", fragment, time);
						}
						// if nothing is set on the fragment , we do not need to add it
						// if it is only the fragment name we skip it as well
						if (fragment.length() > 0) {
							safePut("name", fragment, entry.getKey());
						} else {
							continue;
						}
						fragments.put(fragment);
					}
					safePut("fragmentsMetrics", monitorMetrics, fragments);
				}

				break;
		}

		// This is set on every non-debug path, even when all optional metrics are off.
		eventInfo.memoryModel = memoryModel;
		return Processed;
	}

	@Override
	public HashSet getKeys() {
		return Configuration.KEYS;
	}

	@Override
	public void load(Configuration configuration) {
		Configuration monitorMetrics = configuration.getSection("monitorMetrics");
		// Missing keys default to true, and cpu also needs the cpuProfiling rollout feature
		// enabled in FeatureConfig.
		cpuEnabled = (Boolean) monitorMetrics.get(TRUE, "cpu");
		cpuEnabled = cpuEnabled && this.configuration.isEnabled(RolloutFeature.cpuProfiling);
		memoryEnabled = (Boolean) monitorMetrics.get(TRUE, "memory");
		batteryEnabled = (Boolean) monitorMetrics.get(TRUE, "battery");
		// Both profiling task types are started before anything is scheduled. The memory state is
		// reset, so events between this load and the next memory sample carry -1 values instead of
		// figures from the previous configuration.
		asyncExecutor.startProfiling(TaskType.ProfileCpu);
		asyncExecutor.startProfiling(TaskType.ProfileMemory);
		memoryState.set(new MemoryState(-1, -1, -1));
		// Cpu sampling is scheduled only when it is enabled and the profiler reports itself
		// available, with 0 and 250 as the timing arguments. A ConfigException is logged, and the
		// memory task is still attempted afterwards.
		if (cpuEnabled && cpuSampler.isAvailable()) {
			try {
				asyncExecutor.schedule(new IndexedTask(2, cpuSampler), TaskType.ProfileCpu, 0, 250L);
			} catch (ConfigException e) {
				LOG.logException('e', "Could not schedule cpu profiling task due to exception", e);
			}
		}

		// Memory sampling needs the ActivityManager, which is null when the system service lookup
		// returned null; its timing arguments are 5 and 3000.
		if (memoryEnabled && null != activityManager) {
			try {
				asyncExecutor.schedule(this::sampleMemory, TaskType.ProfileMemory, 5L, 3000L);
			} catch (ConfigException e) {
				LOG.logException('e', "Could not schedule memory profiling task due to exception", e);
			}
		}
	}

	/**
	 * Takes a memory sample: heap in use, device total and device available memory.
	 */
	public void sampleMemory() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		Runtime runtime = Runtime.getRuntime();
		// Heap in use is the total Java heap minus its free part, cast to int. level gets the
		// device total and free gets the device available memory, matching the (used, level, free)
		// order of the constructor.
		memoryState.set(new MemoryState((int) (runtime.totalMemory() - runtime.freeMemory()), info.totalMem, info.availMem));
	}

	@Override
	public String toString() {
		return TAG;
	}

	public static final class MemoryState {
		public final long level;
		public final long free;
		public final int used;

		public MemoryState(int used, long level, long free) {
			this.level = level;
			this.free = free;
			this.used = used;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder("MemoryState{");
			sb.append("level=").append(level);
			sb.append(", free=").append(free);
			sb.append(", used=").append(used);
			sb.append('}');
			return sb.toString();
		}
	}
}
