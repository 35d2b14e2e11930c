/* Stand-in for the platform's header-filter click: the clicked field and value, with the filter info events of the list. */
package kd.bos.report.events;

import java.util.EventObject;
import java.util.List;

public class ColHeadFilterClickEvent extends EventObject {
    private final String fieldKey;
    private final Object value;
    private final List<CreateFilterInfoEvent> filterInfoEvents;

    public ColHeadFilterClickEvent(Object source, String fieldKey, Object value, List<CreateFilterInfoEvent> filterInfoEvents) {
        super(source);
        this.fieldKey = fieldKey;
        this.value = value;
        this.filterInfoEvents = filterInfoEvents;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public Object getValue() {
        return value;
    }

    public List<CreateFilterInfoEvent> getFilterInfoEvents() {
        return filterInfoEvents;
    }
}
