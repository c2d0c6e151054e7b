/*
 * Holds one checkpoint record: an id, a cache name and a mutable last save time. Options supplies
 * defaults of a 30-second save interval, a 7-day maximum age (604,800,000 ms) and a preferences
 * name.
 */
package com.pspdfkit.framework;

public final class DocumentCheckpointsConfig {
    public final long id;
    public final String cacheName;
    public long lastSaveTime;

    public DocumentCheckpointsConfig(long id, String cacheName, long lastSaveTime) {
        this.id = id;
        this.cacheName = cacheName;
        this.lastSaveTime = lastSaveTime;
    }

    public static final class Options {
        public long saveIntervalMillis = 30 * 1000;
        public long maxAgeMillis = 1000L * 60 * 60 * 24 * 7;
        public String prefsName = "PSPDFDocumentCheckpoints";
    }
}
