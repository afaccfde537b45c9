// Stand-in for Amazon Insights' EventClient: events are made, but recording and submitting them
// send and keep nothing.
package com.amazon.insights;

public class EventClient {

    public Event createEvent(String eventType) {
        return new Event(eventType);
    }

    public void recordEvent(Event event) {
    }

    public void submitEvents() {
    }
}
