/* Stand-in for the platform's filter info event: one header-filtered column's filter info, in a view. */
package kd.bos.report.events;

import java.util.Map;

import kd.bos.form.FormView;

public class CreateFilterInfoEvent {
    private final FormView view;
    private final String fieldKey;
    private final Map<String, Object> filterInfo;

    public CreateFilterInfoEvent(FormView view, String fieldKey, Map<String, Object> filterInfo) {
        this.view = view;
        this.fieldKey = fieldKey;
        this.filterInfo = filterInfo;
    }

    public FormView getView() {
        return view;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public Map<String, Object> getFilterInfo() {
        return filterInfo;
    }
}
