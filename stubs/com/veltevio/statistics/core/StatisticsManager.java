// A stand-in for the analytics SDK: it keeps nothing and sends nothing.
package com.veltevio.statistics.core;

/**
 * Analytics stand-in. Every accessor hands out a new {@link AppEventData}; parameters are added
 * with put/add/addParam and the event is ended by report/send/onEvent/trackEvent.
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public AppEventData newEvent() {
        return new AppEventData();
    }

    public AppEventData createEvent() {
        return newEvent();
    }

    public AppEventData newBuilder() {
        return newEvent();
    }

    public AppEventData createBuilder() {
        return newEvent();
    }

    public AppEventData getBuilder() {
        return newEvent();
    }

    public AppEventData builder() {
        return newEvent();
    }

    public AppEventData getReporter() {
        return newEvent();
    }

    public AppEventData getEventReporter() {
        return newEvent();
    }

    public AppEventData getEventTracker() {
        return newEvent();
    }

    public AppEventData getStatistics() {
        return newEvent();
    }

    /** One event; nothing is kept of it. */
    public static class AppEventData {

        public AppEventData put(String key, String value) {
            return this;
        }

        public AppEventData add(String key, String value) {
            return put(key, value);
        }

        public AppEventData addParam(String key, String value) {
            return put(key, value);
        }

        public void report(int eventId) {
        }

        public void send(int eventId) {
            report(eventId);
        }

        public void onEvent(int eventId) {
            report(eventId);
        }

        public void trackEvent(int eventId) {
            report(eventId);
        }
    }
}
