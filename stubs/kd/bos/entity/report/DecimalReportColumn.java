/* Stand-in for the platform's decimal report column: its summary setting is 1 when it is summed. */
package kd.bos.entity.report;

public class DecimalReportColumn extends ReportColumn {
    private final int summary;

    public DecimalReportColumn(String fieldKey, boolean hyperlink, boolean headFilter, int summary) {
        super(fieldKey, hyperlink, headFilter);
        this.summary = summary;
    }

    public int getSummary() {
        return summary;
    }
}
