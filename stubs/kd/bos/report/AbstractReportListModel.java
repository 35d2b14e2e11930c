/* Stand-in for the platform's report list model: the list's columns. */
package kd.bos.report;

import java.util.List;

import kd.bos.entity.report.ReportColumn;

public abstract class AbstractReportListModel {
    private final List<ReportColumn> columns;

    protected AbstractReportListModel(List<ReportColumn> columns) {
        this.columns = columns;
    }

    public List<ReportColumn> getColumns() {
        return columns;
    }
}
