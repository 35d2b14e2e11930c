/* Stand-in for the platform's report column: its field key, and whether it is a hyperlink or has a header filter. */
package kd.bos.entity.report;

public class ReportColumn {
    private final String fieldKey;
    private final boolean hyperlink;
    private final boolean headFilter;

    public ReportColumn(String fieldKey, boolean hyperlink, boolean headFilter) {
        this.fieldKey = fieldKey;
        this.hyperlink = hyperlink;
        this.headFilter = headFilter;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public boolean isHyperlink() {
        return hyperlink;
    }

    public boolean isHeadFilter() {
        return headFilter;
    }
}
