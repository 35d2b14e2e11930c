/* Stand-in for the platform's export event: the export's page size and merge rules. */
package kd.bos.report.events;

import java.util.ArrayList;
import java.util.List;

public class ReportExportInitializeEvent {
    private int exportPageSize;
    private List<MergeColumnRule> mergeColumnRules = new ArrayList<>();

    public int getExportPageSize() {
        return exportPageSize;
    }

    public void setExportPageSize(int exportPageSize) {
        this.exportPageSize = exportPageSize;
    }

    public List<MergeColumnRule> getMergeColumnRules() {
        return mergeColumnRules;
    }

    public void setMergeColumnRules(List<MergeColumnRule> mergeColumnRules) {
        this.mergeColumnRules = mergeColumnRules;
    }
}
