/* Stand-in for the platform's data model: a form's field values and its entity type. */
package kd.bos.entity.datamodel;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.MainEntityType;

public class DataModel {
    private final MainEntityType dataEntityType;
    private final Map<String, Object> values = new HashMap<>();

    public DataModel(MainEntityType dataEntityType) {
        this.dataEntityType = dataEntityType;
    }

    public MainEntityType getDataEntityType() {
        return dataEntityType;
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }
}
