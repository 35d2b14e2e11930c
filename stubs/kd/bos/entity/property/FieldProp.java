/* Stand-in for the platform's field property: its name and, for a combo field, its items. */
package kd.bos.entity.property;

import java.util.List;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.ValueMapItem;

public class FieldProp implements IDataEntityProperty {
    private final String name;
    private final List<ValueMapItem> comboItems;

    public FieldProp(String name, List<ValueMapItem> comboItems) {
        this.name = name;
        this.comboItems = comboItems;
    }

    @Override
    public String getName() {
        return name;
    }

    public List<ValueMapItem> getComboItems() {
        return comboItems;
    }
}
