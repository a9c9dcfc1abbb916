/*
 * The first stop after a start fixes the duration for good; an unset metric reads as zero.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Performance Monitoring's trace (see README, "Stand-ins"): it times itself
 * and counts its metrics in memory.
 */
public class Trace {

    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startTime = -1;
    private long duration = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime >= 0 && duration < 0) {
            duration = SystemClock.elapsedRealtime() - startTime;
        }
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public void incrementMetric(String metricName, long by) {
        metrics.put(metricName, getLongMetric(metricName) + by);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }
}
