/*
 * Pairs an event name with its Events details and can map a name to an EventType.
 */
package au.net.rentatia.abcwebview.model;

import androidx.annotation.Keep;

import unnamed.EventType;

public class EventMessage {
    @Keep
    private String event;
    @Keep
    private Events events;

    public EventType findByValue(String param) {
        if (param != null) {
            EventType[] values = EventType.values();
            // Checks only the first ten entries of values(), ignoring case; a null name or no
            // match returns null.
            for (int i = 0; i < 10; i++) {
                EventType eventType = values[i];
                if (param.equalsIgnoreCase(eventType.getValue())) {
                    return eventType;
                }
            }
        }
        return null;
    }

    public String getEvent() {
        return this.event;
    }

    public Events getEvents() {
        return this.events;
    }
}
