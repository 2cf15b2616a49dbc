/*
 * Keeps running network and snapshot averages and decides whether the device is fit, using
 * thresholds and a device filter taken from configuration. accumulateNetworkBitsPerMs and
 * onSnapshot feed the PerformanceCounters aggregator. isDeviceHealthy reads those sums, the
 * battery level and the thresholds, and writes a performance grade to the device model. It then
 * runs its checks in order and returns false at the first one that fails. load replaces the
 * thresholds from the performanceThresholds section, using the constructor defaults for missing
 * keys, and rebuilds the device filter when the device section has one.
 */
package com.soltefen.mobile.monitoring;

import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.service.configuration.FilterOperators;
import com.soltefen.mobile.service.configuration.FilterParser;
import com.soltefen.mobile.service.configuration.NestedQuery;
import com.soltefen.mobile.utils.BatteryLevelCache;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.EnumUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class PerformanceMonitor implements ConfigurableSettings {
    public static final Logger logger;
    /**
     * Device keys that the filter query is evaluated against.
     */
    public static final HashSet filteredDeviceKeys;
    public final BatteryLevelCache batteryMonitor;
    /**
     * The defaults are 200, 5, 15 and 400, set in the constructor and reapplied by load when a key
     * is missing.
     */
    public int snapshotDurationThreshold;
    public int networkLevelThreshold;
    public int batteryLevelThreshold;
    public final DeviceModel metrics;
    public int bestNetworkLevelThreshold;
    public final FeatureConfig featureFlags;
    public NestedQuery deviceFilter;
    /**
     * Running sums and counts; the averages taken from them use integer division and read 0 while
     * the count is 0.
     */
    public final PerformanceCounters aggregator;


    static {
        logger = LoggerFactory.getLogger(PerformanceMonitor.class);
        filteredDeviceKeys = new HashSet(Arrays.asList("manufacturer", "osName", "model", "connection", "core", "ram"));
    }

    public PerformanceMonitor( BatteryLevelCache batteryMonitor,  DeviceModel metrics,  FeatureConfig featureFlags) {
        snapshotDurationThreshold = 200;
        networkLevelThreshold = 5;
        batteryLevelThreshold = 15;
        bestNetworkLevelThreshold = 400;
        this.batteryMonitor = batteryMonitor;
        this.metrics = metrics;
        this.featureFlags = featureFlags;
        aggregator = new PerformanceCounters();
    }

    public final boolean isDeviceHealthy() {
        // Scaling by 100 then truncating, e.g. a level of 0.457 becomes 45.
        int batteryLevel = (int) (batteryMonitor.getBatteryLevel() * 100.0F);
        int avgScreenshotDuration = getAverage(aggregator.screenshotDurationSum, aggregator.screenshotCounter);
        int sumOfBitsPerMs = aggregator.sumOfBitsPerMs;
        int counter = aggregator.netCounter;
        int avgBitsPerMs = getAverage(sumOfBitsPerMs, counter);
        int value = 100 - batteryLevel;
        // Each ratio that comes out negative counts as 1.0 before it enters the grade, except the
        // network ratio, which counts as 0.0
        double diff = (double) value / 100;
        double batteryScore = 1.0 - (diff < 0.0 ? 1.0 : diff);
        diff = (double) (snapshotDurationThreshold - avgScreenshotDuration) / snapshotDurationThreshold;
        batteryScore += diff < 0.0 ? 1.0 : diff;
        diff = (double) (bestNetworkLevelThreshold - avgBitsPerMs) / bestNetworkLevelThreshold;
        batteryScore += 1.0 - (diff < 0.0 ? 0.0 : diff);
        // Example with default thresholds: battery 50 scores 0.5, average snapshot 100 ms scores
        // (200-100)/200 = 0.5, average network 200 scores 1-(400-200)/400 = 0.5; 1.5 divided by 3
        // and times 100 gives grade 50.
        double performanceGrade = batteryScore / 3.0;
        performanceGrade *= 100;
        Integer performanceGradeResult = (int) performanceGrade;
        // The grade is written before the feature check, so it is updated even when threshold
        // checks are switched off.
        metrics.putValue("performanceGrade", metrics.json, performanceGradeResult);
        // With the performanceThresholds feature off the device is reported healthy whatever the
        // numbers are.
        if (!featureFlags.isEnabled(RolloutFeature.performanceThresholds)) {
            logger.log('w', "performanceThresholds feature close - aggregator=%s", aggregator);
            return true;
        }
        if (batteryLevel < batteryLevelThreshold) {
            logger.log('w', "low batteryLevel- aggregator=%s", aggregator);
            return false;
        }
        // The network check waits for at least one positive sample, since an empty average reads 0
        // and would always fail.
        if (counter > 0 && getAverage(aggregator.sumOfBitsPerMs, aggregator.netCounter) < networkLevelThreshold) {
            logger.log('w', "low getAvgBitsPerMs - aggregator=%s", aggregator);
            return false;
        }
        if (avgScreenshotDuration > snapshotDurationThreshold) {
            logger.log('w', "high AvgScreenshotDuration - aggregator=%s", aggregator);
            return false;
        }
        // When the configured filter's evaluate returns true, the device is reported unhealthy.
        if (deviceFilter != null && deviceFilter.evaluate(metrics, filteredDeviceKeys)) {
            logger.log('w', "filter aggregator=%s", aggregator);
            return false;
        }
        logger.log('d', "Device state look just fine aggregator=%s", aggregator);
        return true;
    }

    public final void accumulateNetworkBitsPerMs( int bitsPerMs) {
        logger.log('d', "accumulateNetworkPerMsSum, bitsPerMs=%d", bitsPerMs);
        // Zero and negative samples are not counted, but the average is still written to the
        // model.
        if (bitsPerMs > 0) {
            aggregator.sumOfBitsPerMs += bitsPerMs;
            aggregator.netCounter++;
        }
        int sumOfBitsPerMs = aggregator.sumOfBitsPerMs;
        int counter = aggregator.netCounter;
        // Integer division: samples 3 and 4 give an average of 3.
        Integer avgBitsPerMs = getAverage(sumOfBitsPerMs, counter);
        metrics.putValue("avgNetwork", metrics.json, avgBitsPerMs);

    }

    /**
     * Adds the time an event's snapshot took; events without a snapshot carry 0.
     */
    public final void onSnapshot(long durationMs) {
        // Durations are narrowed to int before they are added to the sum.
        if (durationMs > 0) {
            aggregator.screenshotDurationSum += (int) durationMs;
            aggregator.screenshotCounter++;
        }
    }

    private int getAverage( int sum,  int denominator) {
        // Truncates toward zero, and a zero count gives 0 instead of an ArithmeticException.
        return denominator == 0 ? 0 : (sum / denominator);
    }


    @Override
    public final HashSet getKeys() {
        return Configuration.performanceKeys;
    }


    @Override
    public final void load( Configuration config) {
        Configuration performanceConfig = config.getSection("performanceThresholds");
        // Each stored number is cast to Integer, so a configured value must be held as an Integer.
        snapshotDurationThreshold = (Integer) performanceConfig.getNumber(200, "cpuThreshold");
        networkLevelThreshold = (Integer) performanceConfig.getNumber(5, "networkLevel");
        batteryLevelThreshold = (Integer) performanceConfig.getNumber(15, "batteryLevel");
        bestNetworkLevelThreshold = (Integer) performanceConfig.getNumber(400, "bestNetworkLevelThreshold");
        Map deviceConfig = (Map) config.getProperty("device");
        if (deviceConfig != null) {
            Map filter = (Map) deviceConfig.get("filter");
            // The operator defaults to and; only a non-empty filter's logicalOperator entry
            // replaces it.
            Object logicalOperator = FilterOperators.LogicalOperator.and.name();
            if (!CollectionUtils.isMapEmpty(filter)) {
                Object logicalOperatorProp = filter.get("logicalOperator");
                if (logicalOperatorProp != null) {
                    logicalOperator = logicalOperatorProp;
                }
            }
            FilterOperators.LogicalOperator operator = EnumUtils.findEnumByName(FilterOperators.LogicalOperator.class, (String) logicalOperator);
            // A device section without a filter leaves any filter set earlier in place.
            if (filter != null) {
                List operands = (List) filter.get("operands");
                // Every load that finds a filter builds a new query and replaces the previous one.
                deviceFilter = new NestedQuery(operator, FilterParser.parseFilters(operands));
            }
        }

        logger.log('d', "on config: snapshotDurationThreshold=%d, networkLevelThreshold=%d, batteryLevelThreshold=%d", snapshotDurationThreshold, networkLevelThreshold, batteryLevelThreshold);
    }
}
