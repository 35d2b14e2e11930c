/*
 * Host stand-in for the platform's report runtime: opens a report form (forms/<formId>.json, read
 * by FormHost.load) and calls its plug-ins' hooks as the report opens, queries, packages its data,
 * sums, exports, and as the user clicks a column-header filter or a link cell. The input file
 * (JSON) holds what the user types and what the query returns: "values" of the filter fields,
 * "rows", and optionally "headFilterClick" {field, value} and "linkClick" {field, row}. Each
 * result is printed on a labelled line.
 */
package host;

import java.io.File;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static host.FormHost.MAPPER;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.fasterxml.jackson.databind.JsonNode;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.report.DecimalReportColumn;
import kd.bos.entity.report.ReportColumn;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.report.ReportList;
import kd.bos.report.ReportShowParameter;
import kd.bos.report.events.ColHeadFilterClickEvent;
import kd.bos.report.events.CreateFilterInfoEvent;
import kd.bos.report.events.ReportExportInitializeEvent;
import kd.bos.report.events.SummaryEvent;
import kd.bos.report.plugin.AbstractReportFormPlugin;

public class ReportHost {
    public static void main(String[] args) throws Exception {
        run(args[0], MAPPER.readTree(new File(args[1])), new PrintStream(System.out, true, UTF_8));
    }

    @SuppressWarnings("unchecked")
    public static void run(String formId, JsonNode input, PrintStream out) throws Exception {
        FormView view = FormHost.load(formId);
        List<AbstractReportFormPlugin> plugins = new ArrayList<>();
        for (AbstractFormPlugin plugin : view.getPlugins()) {
            plugins.add((AbstractReportFormPlugin) plugin);
        }
        ReportShowParameter showParameter = new ReportShowParameter();
        showParameter.setFormId(formId);
        plugins.forEach(plugin -> plugin.preOpenForm(new PreOpenFormEventArgs(view, showParameter)));
        out.println("customParams: " + showParameter.getCustomParams());

        MAPPER.convertValue(input.get("values"), Map.class).forEach((name, value) -> view.getModel().setValue((String) name, value));
        ReportList list = (ReportList) view.getControls().stream().filter(ReportList.class::isInstance).findFirst().orElseThrow();
        List<ReportColumn> columns = list.getAbstractReportModel().getColumns();
        for (AbstractReportFormPlugin plugin : plugins) {
            plugin.initialize();
            plugin.registerListener(new EventObject(view));
        }

        ReportQueryParam queryParam = new ReportQueryParam();
        plugins.forEach(plugin -> plugin.beforeQuery(queryParam));
        out.println("selectedAll: " + list.isSelectedAll());
        List<DynamicObject> rows = new ArrayList<>();
        input.get("rows").forEach(row -> rows.add(new DynamicObject(MAPPER.convertValue(row, Map.class))));
        Integer dataCount = null;
        for (AbstractReportFormPlugin plugin : plugins) {
            dataCount = dataCount == null ? plugin.resetDataCount() : dataCount;
        }
        out.println("dataCount: " + (dataCount == null ? rows.size() : dataCount));

        List<String> mergeColumns = new ArrayList<>();
        plugins.forEach(plugin -> plugin.setMergeColums(mergeColumns));
        out.println("mergeColumns: " + mergeColumns);
        List<List<String>> noMergeKeys = new ArrayList<>();
        for (DynamicObject row : rows) {
            List<String> keys = new ArrayList<>();
            for (ReportColumn column : columns) {
                PackageDataEvent event = new PackageDataEvent(column, row);
                plugins.forEach(plugin -> plugin.packageData(event));
                keys.addAll(event.getNoMergeKey());
            }
            noMergeKeys.add(keys);
        }
        out.println("noMergeKeys: " + noMergeKeys);

        // A batch query gives no summaries; otherwise each summed decimal column has its sum.
        List<SummaryEvent> summaryEvents = new ArrayList<>();
        for (ReportColumn column : Boolean.TRUE.equals(view.getModel().getValue("kdtest_isbatchquery")) ? List.<ReportColumn>of() : columns) {
            if (column instanceof DecimalReportColumn && ((DecimalReportColumn) column).getSummary() == 1) {
                BigDecimal sum = BigDecimal.ZERO;
                for (DynamicObject row : rows) {
                    sum = row.get(column.getFieldKey()) == null ? sum : sum.add(new BigDecimal(row.getString(column.getFieldKey())));
                }
                SummaryEvent event = new SummaryEvent();
                event.setColumnName(column.getFieldKey());
                event.setFormatSummaryValue(sum);
                summaryEvents.add(event);
            }
        }
        plugins.forEach(plugin -> plugin.setFloatButtomData(summaryEvents));
        summaryEvents.forEach(event -> out.println("summary " + event.getColumnName() + ": " + event.getFormatSummaryValue()));

        ReportExportInitializeEvent export = new ReportExportInitializeEvent();
        plugins.forEach(plugin -> plugin.exportInitialize(export));
        out.println("exportPageSize: " + export.getExportPageSize());
        out.println("mergeColumnRules: " + export.getMergeColumnRules());
        List<String> excelNames = new ArrayList<>();
        plugins.forEach(plugin -> plugin.setExcelName(excelNames));
        out.println("excelName: " + (excelNames.isEmpty() ? view.getName() : excelNames.get(0)));

        JsonNode headFilterClick = input.get("headFilterClick");
        if (headFilterClick != null) {
            List<CreateFilterInfoEvent> filterInfoEvents = new ArrayList<>();
            for (ReportColumn column : columns) {
                if (column.isHeadFilter()) {
                    List<Map<String, Object>> comboItems = new ArrayList<>();
                    for (ValueMapItem item : FilterField.create(view.getModel().getDataEntityType(), column.getFieldKey()).getComboItems()) {
                        comboItems.add(new HashMap<>(Map.of("name", item.getName(), "value", item.getValue())));
                    }
                    filterInfoEvents.add(new CreateFilterInfoEvent(view, column.getFieldKey(), new HashMap<>(Map.of("comboItems", comboItems))));
                }
            }
            ColHeadFilterClickEvent event = new ColHeadFilterClickEvent(list, headFilterClick.get("field").asText(), headFilterClick.get("value").asText(), filterInfoEvents);
            plugins.forEach(plugin -> plugin.colHeadFilterClick(event));
            filterInfoEvents.forEach(info -> out.println("comboItems " + info.getFieldKey() + ": " + info.getFilterInfo().get("comboItems")));
        }

        JsonNode linkClick = input.get("linkClick");
        if (linkClick != null) {
            String field = linkClick.get("field").asText();
            if (columns.stream().anyMatch(column -> column.isHyperlink() && column.getFieldKey().equals(field))) {
                list.hyperLinkClick(new HyperLinkClickEvent(list, field, rows.get(linkClick.get("row").asInt())));
            }
            for (FormShowParameter shown : view.getShownForms()) {
                ReportShowParameter report = (ReportShowParameter) shown;
                out.println("showForm: " + report.getFormId() + ", linkQuery " + report.isLinkQuery() + ", "
                        + report.getOpenStyle().getShowType() + ", filter " + report.getQueryParam().getFilter().getFilterItems());
            }
        }
    }
}
