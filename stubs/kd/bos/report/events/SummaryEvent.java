/* Stand-in for the platform's summary event: a column's floating summary value. */
package kd.bos.report.events;

public class SummaryEvent {
    private String columnName;
    private Object formatSummaryValue;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Object getFormatSummaryValue() {
        return formatSummaryValue;
    }

    public void setFormatSummaryValue(Object formatSummaryValue) {
        this.formatSummaryValue = formatSummaryValue;
    }
}
