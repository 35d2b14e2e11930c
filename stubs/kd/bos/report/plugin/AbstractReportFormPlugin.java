/* Stand-in for the platform's report plug-in base: the report's hooks, which do nothing here. */
package kd.bos.report.plugin;

import java.util.List;

import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.report.events.ColHeadFilterClickEvent;
import kd.bos.report.events.ReportExportInitializeEvent;
import kd.bos.report.events.SummaryEvent;

public abstract class AbstractReportFormPlugin extends AbstractFormPlugin {
    public void initialize() {
    }

    public void beforeQuery(ReportQueryParam queryParam) {
    }

    /** The row count to show, or null for the query's own. */
    public Integer resetDataCount() {
        return null;
    }

    public void setMergeColums(List<String> columns) {
    }

    public void packageData(PackageDataEvent packageDataEvent) {
    }

    public void setFloatButtomData(List<SummaryEvent> summaryEvents) {
    }

    public void exportInitialize(ReportExportInitializeEvent event) {
    }

    public void setExcelName(List<String> list) {
    }

    public void colHeadFilterClick(ColHeadFilterClickEvent event) {
    }
}
