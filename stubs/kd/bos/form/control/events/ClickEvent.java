/* Stand-in for the platform's click event: its source is the clicked control, with the click's params. */
package kd.bos.form.control.events;

import java.util.EventObject;
import java.util.Map;

public class ClickEvent extends EventObject {
    private final Map<String, Object> paramsMap;

    public ClickEvent(Object source, Map<String, Object> paramsMap) {
        super(source);
        this.paramsMap = paramsMap;
    }

    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }
}
