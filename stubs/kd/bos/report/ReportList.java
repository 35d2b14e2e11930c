/* Stand-in for the platform's report list: its columns, its select-all state and its hyperlink listeners. */
package kd.bos.report;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.report.ReportColumn;
import kd.bos.form.control.Control;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.events.HyperLinkClickListener;

public class ReportList extends Control {
    private final AbstractReportListModel model;
    private final ReportListProxy reportListProxy = new ReportListProxy();
    private final List<HyperLinkClickListener> hyperClickListeners = new ArrayList<>();
    private boolean selectedAll;

    public ReportList(String key, List<ReportColumn> columns) {
        super(key);
        model = new AbstractReportListModel(columns) {
        };
    }

    public AbstractReportListModel getAbstractReportModel() {
        return model;
    }

    public ReportListProxy getReportListProxy() {
        return reportListProxy;
    }

    public boolean isSelectedAll() {
        return selectedAll;
    }

    public void setSelectedAll(boolean selectedAll) {
        this.selectedAll = selectedAll;
    }

    public void addHyperClickListener(HyperLinkClickListener listener) {
        hyperClickListeners.add(listener);
    }

    /** A user's click on a link cell: goes to each hyperlink listener. */
    public void hyperLinkClick(HyperLinkClickEvent e) {
        for (HyperLinkClickListener listener : hyperClickListeners) {
            listener.hyperLinkClick(e);
        }
    }
}
