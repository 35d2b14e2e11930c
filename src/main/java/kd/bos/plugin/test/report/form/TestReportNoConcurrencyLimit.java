/*
 * Before the report form opens, sets two custom parameters named for the concurrent query and
 * export limits to the string "false" on its show parameter.
 */
package kd.bos.plugin.test.report.form;

import kd.bos.form.FormShowParameter;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.report.plugin.AbstractReportFormPlugin;

public class TestReportNoConcurrencyLimit extends AbstractReportFormPlugin{

    @Override
    public void preOpenForm(PreOpenFormEventArgs e) {
        FormShowParameter formShowParameter = e.getFormShowParameter();
        formShowParameter.setCustomParam("bos_reportConcurrencyQueryLimit","false");
        formShowParameter.setCustomParam("bos_reportConcurrencyExportLimit","false");
    }
}
