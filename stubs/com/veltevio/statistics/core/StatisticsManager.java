// A stand-in for the analytics SDK: it keeps each reported event id and its parameters in memory
// and sends nothing.
package com.veltevio.statistics.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Analytics stand-in. Every accessor hands out a new {@link AppEventData}; parameters are added
 * with put/add/addParam and the event is recorded under its id by report/send/onEvent/trackEvent.
 * {@link #getEvents()} lists what was recorded.
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private final List<AppEventData> events = new ArrayList<>();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public AppEventData newEvent() {
        return new AppEventData(this);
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

    /** The events recorded so far, oldest first. */
    public synchronized List<AppEventData> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(AppEventData event) {
        events.add(event);
    }

    /** One event: its id (0 until reported) and its parameters. */
    public static class AppEventData {
        private final StatisticsManager manager;
        private final Map<String, String> params = new LinkedHashMap<>();
        private int eventId;

        AppEventData(StatisticsManager manager) {
            this.manager = manager;
        }

        public AppEventData put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public AppEventData add(String key, String value) {
            return put(key, value);
        }

        public AppEventData addParam(String key, String value) {
            return put(key, value);
        }

        public void report(int eventId) {
            this.eventId = eventId;
            manager.record(this);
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

        public int getEventId() {
            return eventId;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
