package com.soltefen.mobile.lifecycle;

/**
 * This enum is the list of all the features to be enables using the rollout algorithm.
 */
public enum RolloutFeature {
    /**
     * capturing the raw payload
     */
    rawCapture(0),

    /**
     * capturing the rich content
     */
    contentCapture(100),

    okhttpCapture(0),

    /**
     * Cpu Profiling
     */
    cpuProfiling(100),

    /**
     * Persistence service
     */
    persistence(100),

    /**
     * Ablity to detect ANR
     */
    anrDetection(0),

    /**
     * Capture LOcation
     */
    locationReporting(100),

    uploadByIds(0),

    /**
     * Batch Reporting
     */
    batchReporting(100),

    clickmap(20),

    /**
     * Performance Thresholds
     */
    performanceThresholds(100),

    threadExecutor(0),

    maskingInfo(0),

    /**
     * Accessibility feature
     */
    accessibility(100);

    /**
     * The weight of the feature in the rollout algorithm.
     */
    public final int weight;

    /**
     * Weight is the rollout share; the values shown are 0, 20 or 100, where 0 keeps a feature off
     * by default.
     */
    RolloutFeature(int weight) {
        this.weight = weight;
    }

    /**
     * @return returns all the features as a list
     */
    public static RolloutFeature[] all() {
        // Lists the features explicitly in declaration order; a new constant must be added here by
        // hand, since values() is not used.
        return new RolloutFeature[]{rawCapture, contentCapture, okhttpCapture, cpuProfiling, persistence, anrDetection,
                locationReporting, uploadByIds, batchReporting, clickmap, performanceThresholds, threadExecutor, maskingInfo, accessibility};
    }

    /**
     * @return the feature's weight
     */
    public int getWeight() {
        return weight;
    }
}
