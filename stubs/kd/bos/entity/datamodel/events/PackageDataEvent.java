/* Stand-in for the platform's package-data event: one cell, whose source is its column, with its row and the keys not to merge. */
package kd.bos.entity.datamodel.events;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class PackageDataEvent extends EventObject {
    private final DynamicObject rowData;
    private final List<String> noMergeKey = new ArrayList<>();

    public PackageDataEvent(Object column, DynamicObject rowData) {
        super(column);
        this.rowData = rowData;
    }

    public DynamicObject getRowData() {
        return rowData;
    }

    public List<String> getNoMergeKey() {
        return noMergeKey;
    }
}
