/* Stand-in for the platform's report list proxy: gives a list's report columns. Its columns are never hidden, so the flag for hidden ones changes nothing. */
package kd.bos.report;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.report.ReportColumn;

public class ReportListProxy {
    public List<ReportColumn> getReportColumnList(List<ReportColumn> columns, boolean withHidden) {
        return new ArrayList<>(columns);
    }
}
