/* Stand-in for the platform's filter field: a property of an entity type and its combo items. */
package kd.bos.entity.filter;

import java.util.List;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.FieldProp;

public class FilterField {
    private final List<ValueMapItem> comboItems;

    private FilterField(List<ValueMapItem> comboItems) {
        this.comboItems = comboItems;
    }

    public static FilterField create(MainEntityType type, String fieldKey) {
        for (IDataEntityProperty property : type.getProperties()) {
            if (property.getName().equals(fieldKey)) {
                return new FilterField(((FieldProp) property).getComboItems());
            }
        }
        throw new IllegalArgumentException("no field " + fieldKey + " in " + type.getName());
    }

    public List<ValueMapItem> getComboItems() {
        return comboItems;
    }
}
