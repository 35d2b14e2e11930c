/* Stand-in for the platform's form control: its key and its click listeners. */
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.form.control.events.ClickEvent;
import kd.bos.form.control.events.ClickListener;

public class Control {
    private final String key;
    private final List<ClickListener> clickListeners = new ArrayList<>();

    public Control(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }

    /** A user's click: a ClickEvent with these params goes to each click listener. */
    public void click(Map<String, Object> params) {
        ClickEvent event = new ClickEvent(this, params);
        for (ClickListener listener : clickListeners) {
            listener.click(event);
        }
    }
}
