/* Stand-in for the platform's data object: a row's values by field name. */
package kd.bos.dataentity.entity;

import java.util.Map;

public class DynamicObject {
    private final Map<String, Object> values;

    public DynamicObject(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }
}
