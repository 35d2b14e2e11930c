/*
 * Feeds settings from optional fields on the report's own form into the report framework's hooks.
 * These cover column merging, per-cell no-merge keys, row count, floating summary values, export
 * page size and merge rules, Excel name, column-header filter choices, hyperlink drill-down and
 * select-all before query. Each hook first looks up the control that holds its setting and returns
 * unchanged when that control is absent, so a form may carry only some of the fields. The model
 * values are the only shared state, read afresh whenever the framework calls a hook.
 */
package kd.bos.plugin.test.report.form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.plugin.annotation.Plugin;
import kd.bos.entity.report.DecimalReportColumn;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.ReportColumn;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.events.HyperLinkClickListener;
import kd.bos.form.field.DecimalEdit;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.field.TextEdit;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.report.AbstractReportListModel;
import kd.bos.report.ReportList;
import kd.bos.report.ReportShowParameter;
import kd.bos.report.events.ColHeadFilterClickEvent;
import kd.bos.report.events.CreateFilterInfoEvent;
import kd.bos.report.events.MergeColumnRule;
import kd.bos.report.events.ReportExportInitializeEvent;
import kd.bos.report.events.SummaryEvent;
import kd.bos.report.plugin.AbstractReportFormPlugin;

@Plugin(name = "TestReportFormPlugin",overrideIgnore = true)
public class TestReportFormPlugin extends AbstractReportFormPlugin implements HyperLinkClickListener  {
    @Override
    public void initialize () {
        // The hyperlink listener is attached only when the report list control exists; without it
        // hyperLinkClick is never called.
        ReportList reportList = (ReportList) getControl("reportlistap");
        if(reportList!=null){
            reportList.addHyperClickListener(this);
        }
    }

    @Override
    public void setMergeColums(List<String> columns){
        Control ismerge = getControl("ismerge");
        if(ismerge==null){
            return;
        }
        // Once the ismerge control exists, its value is expected to be a non-null Boolean, since
        // the cast unboxes it.
        boolean isMerge = (boolean)this.getModel().getValue("ismerge");
        if(isMerge){
            MainEntityType dataEntityType = getModel().getDataEntityType();
            DataEntityPropertyCollection properties = dataEntityType.getProperties();
            // With merging on, every property name of the form's entity type is appended to the
            // caller's list, not just the shown report columns.
            for(IDataEntityProperty property:properties){
                columns.add(property.getName());
            }
        }
    }
    @Override
    public void packageData(PackageDataEvent packageDataEvent){
        TextEdit fieldEdit=(TextEdit) getControl("nomergefield");
        TextEdit valueEdit=(TextEdit) getControl("nomergefieldvalue");
        if(fieldEdit==null || valueEdit==null){
            return;
        }
        Object fields = this.getModel().getValue("nomergefield");
        Object values = this.getModel().getValue("nomergefieldvalue");
        if(fields==null || values==null || StringUtils.isBlank(fields.toString()) || StringUtils.isBlank(values.toString())){
            return;
        }
        // Both settings are semicolon-separated lists, for example fields "status;type" and values
        // "A;B".
        String[] split = fields.toString().split(";");
        String[] valueArr = values.toString().split(";");
        // The event's source is the column whose cell is being packaged, so this hook runs per
        // cell, with rowData holding that cell's row.
        ReportColumn c=(ReportColumn)packageDataEvent.getSource();
        DynamicObject rowData=packageDataEvent.getRowData();
        // Each listed field is tested separately: with the example above and a row whose status is
        // "A", the column's key is added once for status. The break only ends the value loop, so
        // if type is "B" as well, the same key is added a second time.
        for (String field : split) {
            String realValue = rowData.getString(field);
            for(String value:valueArr){
                if(StringUtils.equals(value,realValue)){
                    packageDataEvent.getNoMergeKey().add(c.getFieldKey());
                    break;
                }
            }
        }
    }

    @Override
    public Integer resetDataCount(){
        DecimalEdit  control = (DecimalEdit) getControl("resetdatacount");
        if(control!=null){
            // Returns the configured count, or null when the control is missing or the field is
            // empty.
            return (Integer) this.getModel().getValue("resetdatacount");
        }
        return null;
    }

    @Override
    public void setFloatButtomData(List<SummaryEvent> summaryEvents){
        DecimalEdit fieldEdit = (DecimalEdit) getControl("resetsummaryvalue");
        // Without the control or a configured value, the framework's summaries are left as they
        // are.
        if(fieldEdit==null || this.getModel().getValue("resetsummaryvalue")==null){
             return;
        }
        Object value=this.getModel().getValue("resetsummaryvalue");
        // When there are no summary events yet, new ones are built only if the batch-query flag is
        // on. One event is added for each decimal column whose summary setting is 1, carrying the
        // configured value.
        if(CollectionUtils.isEmpty(summaryEvents)){
            FieldEdit batchQueryEdit= (FieldEdit) this.getControl("kdtest_isbatchquery");
            if(batchQueryEdit!=null&&(Boolean) this.getModel().getValue("kdtest_isbatchquery")){
                ReportList reportList = (ReportList) this.getControl("reportlistap");
                AbstractReportListModel model = reportList.getAbstractReportModel();
                List<ReportColumn> cols =  reportList.getReportListProxy().getReportColumnList(model.getColumns(),false);
                for (ReportColumn col : cols) {
                    if (col instanceof DecimalReportColumn && ((DecimalReportColumn) col).getSummary() == 1) {
                        SummaryEvent summaryEvent = new SummaryEvent();
                        summaryEvent.setColumnName(col.getFieldKey());
                        summaryEvent.setFormatSummaryValue(value);
                        summaryEvents.add(summaryEvent);
                    }
                }

            }

        }else {
            // When summary events already exist, each one's formatted value is overwritten with
            // the same configured value, whatever its column.
            for(SummaryEvent summaryEvent:summaryEvents){
                summaryEvent.setFormatSummaryValue(value);
            }
        }

    }

    @Override
    public void exportInitialize(ReportExportInitializeEvent event){
        Control exportPageSize=getControl("exportpagesize");
        if(exportPageSize!=null){
            Object value = this.getModel().getValue("exportpagesize");
            // The page size is parsed from the value's text, so "500" gives 500; the value must
            // hold an integer once the control exists.
            event.setExportPageSize(Integer.parseInt(value.toString()));
        }

        TextEdit fieldEdit=(TextEdit) getControl("groupcolumns");
        TextEdit valueEdit=(TextEdit) getControl("mergecolumns");
        if(fieldEdit==null || valueEdit==null){
             return;
        }
        List<MergeColumnRule> mergeColumns=new ArrayList<>(10);
        String fields = (String) this.getModel().getValue("groupcolumns");
        String values = (String) this.getModel().getValue("mergecolumns");
        // Rules are separated by ';' and the columns inside a rule by ','. Rule i pairs the i-th
        // judge list with the i-th merge list. For example, groupcolumns "a,b;c" and mergecolumns
        // "x;y,z" give rules ([a,b],[x]) and ([c],[y,z]). mergecolumns must therefore have at
        // least as many segments as groupcolumns.
        String[] judgeFieldArr = fields.split(";");
        String[] mergeFieldArr = values.split(";");
        for(int i=0;i<judgeFieldArr.length;i++){
            mergeColumns.add(new MergeColumnRule(Arrays.asList(judgeFieldArr[i].split(",")),  Arrays.asList(mergeFieldArr[i].split(",")) ));
        }
        event.setMergeColumnRules(mergeColumns);
    }

    @Override
    public void setExcelName(List<String> list){
        TextEdit  edit= (TextEdit) getControl("resetexcelname");
        if(edit!=null){
            String value = (String) this.getModel().getValue("resetexcelname");
            if(StringUtils.isNotBlank(value)){
                // A blank name leaves the list untouched, so the framework's own file name stays
                // in use.
                list.add(value);
            }
        }
    }

    /**
     * Only a header click on the field named in "filter", whose clicked value matches
     * "filtervalue", rewrites the combo choices of linked filters.
     */
    public void colHeadFilterClick (ColHeadFilterClickEvent event){
        TextEdit filter = (TextEdit) getControl("filter");
        TextEdit filterValue = (TextEdit) getControl("filtervalue");
        TextEdit linkFilter = (TextEdit) getControl("linkfilter");
        if(filter==null || filterValue==null || linkFilter==null){
            return;
        }
        String filterFieldValue = (String) this.getModel().getValue("filter");
        String filterValueValue = (String) this.getModel().getValue("filtervalue");
        String linkFilterValue = (String) this.getModel().getValue("linkfilter");
        if(StringUtils.isBlank(filterValueValue) || StringUtils.isBlank(filterFieldValue) || StringUtils.isBlank(linkFilterValue)){
            return;
        }
        if(StringUtils.equals(filterFieldValue,event.getFieldKey()) && StringUtils.equals(filterValueValue,event.getValue().toString())){
            String[] split = linkFilterValue.split(";");
            Map<String,List<String>> linkValues = new HashMap<>(split.length);
            for(String str: split){
                // Each segment has the form field:v1,v2. For example, "type:1,2;kind" maps type to
                // [1,2] and maps kind to an empty list.
                String[] fieldParts=str.split(":");
                if(fieldParts.length>1){
                    linkValues.put(fieldParts[0],Arrays.asList(fieldParts[1].split(",")));
                }else {
                    linkValues.put(fieldParts[0],new ArrayList<String>(0));
                }
            }
            List<CreateFilterInfoEvent> filterInfos=event.getFilterInfoEvents();
            for(CreateFilterInfoEvent infoEvent:filterInfos){
                // Filter events for fields not named in linkfilter are skipped. A field named
                // without values gets an empty comboItems list, hiding all its choices.
                List<String> values = linkValues.get(infoEvent.getFieldKey());
                if(linkValues.containsKey(infoEvent.getFieldKey())){
                    // The field's combo items come from the metadata of the entity that this
                    // filter event's view belongs to.
                    FilterField filterField = FilterField.create(EntityMetadataCache.getDataEntityType(infoEvent.getView().getEntityId()),infoEvent.getFieldKey());
                    List<Map<String,Object>> comboItems = new ArrayList<>(filterField.getComboItems().size());
                    for(ValueMapItem v:filterField.getComboItems()){
                        // Items keep their original order, and only those whose value is listed
                        // for this field are copied into the new list.
                        if(values.contains(v.getValue())){
                            Map<String,Object> map = new HashMap<>(16);
                            map.put("id","17");
                            map.put("name",v.getName());
                            map.put("value",v.getValue());
                            comboItems.add(map);
                        }
                    }
                    infoEvent.getFilterInfo().put("comboItems",comboItems);
                }
            }
        }
    }

    @Override
    public void hyperLinkClick(HyperLinkClickEvent arg) {
        String fieldName = arg.getFieldName();
        DynamicObject rowData = arg.getRowData();
        ReportShowParameter showParameter = new ReportShowParameter();
        showParameter.setFormId(this.getView().getEntityId());
        ReportQueryParam reportQueryParam = new ReportQueryParam();
        FilterInfo filterInfo = new FilterInfo();
        // The drill-down filter key is the clicked field's name with "filter" appended, and its
        // value is taken from the clicked row. It then opens the same report form as a link query
        // in a new main tab.
        filterInfo.addFilterItem(fieldName+"filter", rowData.get(fieldName));
        reportQueryParam.setFilter(filterInfo);
        showParameter.setQueryParam(reportQueryParam);
        showParameter.setLinkQuery(true);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        this.getView().showForm(showParameter);
    }

    @Override
    public void beforeQuery(ReportQueryParam queryParam) {
        Control  selectedAll= getControl("selectedall");
        ReportList reportList= (ReportList) getControl("reportlistap");
        if(selectedAll==null || reportList==null){
            return;
        }
        // Only a true value changes the list; false does not clear a select-all that was already
        // set.
        boolean isSelectedAll = (boolean)this.getModel().getValue("selectedall");
        if(isSelectedAll){
            reportList.setSelectedAll(true);
        }
    }
}
