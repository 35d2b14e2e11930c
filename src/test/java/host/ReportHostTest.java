/*
 * Runs ReportHost on the example report input and checks the labelled lines it prints, with each
 * test reading one or a few labels. The report helper lets a test override some filter-field
 * values. The default run therefore shows what the plug-ins change, while the blank-value runs and
 * the bare form show what the host prints by itself.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.node.ObjectNode;

class ReportHostTest {
    /**
     * Labels from the run with the example input left as it is, filled once by runExample and
     * shared by most tests.
     */
    private static Map<String, String> example;

    /** The host's labelled lines for the example input, with these values changed. */
    private static Map<String, String> report(String formId, String values) throws Exception {
        ObjectNode input = (ObjectNode) FormHost.MAPPER.readTree(new File("examples/kdtest_report_input.json"));
        ((ObjectNode) input.get("values")).setAll((ObjectNode) FormHost.MAPPER.readTree(values));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ReportHost.run(formId, input, new PrintStream(out, true, UTF_8));
        Map<String, String> lines = new LinkedHashMap<>();
        for (String line : out.toString(UTF_8).split("\n")) {
            // Each line is split at its first ": ". A later line with the same label replaces an
            // earlier one, and a line without ": " would make substring throw.
            lines.put(line.substring(0, line.indexOf(": ")), line.substring(line.indexOf(": ") + 2));
        }
        return lines;
    }

    @BeforeAll
    static void runExample() throws Exception {
        example = report("kdtest_report", "{}");
    }

    @Test
    void openingLiftsTheConcurrencyLimits() {
        assertEquals("{bos_reportConcurrencyQueryLimit=false, bos_reportConcurrencyExportLimit=false}", example.get("customParams"));
    }

    @Test
    void mergeTakesEveryEntityProperty() {
        assertEquals("[ismerge, selectedall, kdtest_isbatchquery, nomergefield, nomergefieldvalue, groupcolumns, mergecolumns, "
                + "resetexcelname, filter, filtervalue, linkfilter, exportpagesize, resetdatacount, resetsummaryvalue, kdtest_status, kdtest_type]",
                example.get("mergeColumns"));
    }

    @Test
    void noMergeKeysPerMatchingField() {
        // There is one list per row, each gathering the keys that every column's packageData event
        // collected; the middle row gets none.
        assertEquals("[[billno, billno, kdtest_status, kdtest_status, kdtest_type, kdtest_type, amount, amount], [], "
                + "[billno, kdtest_status, kdtest_type, amount]]", example.get("noMergeKeys"));
    }

    @Test
    void dataCountIsReset() {
        // Without a count from a plug-in, the host prints the row count, which is 3 here, as the
        // blank-values test shows.
        assertEquals("100", example.get("dataCount"));
    }

    @Test
    void summaryValueIsReset() {
        assertEquals("9999.5", example.get("summary amount"));
    }

    @Test
    void exportTakesPageSizeAndMergeRules() {
        assertEquals("500", example.get("exportPageSize"));
        assertEquals("[MergeColumnRule[judgeColumns=[billno], mergeColumns=[kdtest_status, kdtest_type]], "
                + "MergeColumnRule[judgeColumns=[kdtest_status], mergeColumns=[amount]]]", example.get("mergeColumnRules"));
    }

    @Test
    void excelNameIsReset() {
        assertEquals("采购汇总", example.get("excelName"));
    }

    @Test
    void headerFilterClickRewritesLinkedFilters() {
        // The default header click leaves the status column with no combo items and gives each of
        // the type column's items an id.
        assertEquals("[]", example.get("comboItems kdtest_status"));
        assertEquals("[{name=普通, id=17, value=1}, {name=委外, id=17, value=2}]", example.get("comboItems kdtest_type"));
    }

    @Test
    void linkClickDrillsDown() {
        assertEquals("kdtest_report, linkQuery true, MainNewTabPage, filter {billnofilter=PO002}", example.get("showForm"));
    }

    @Test
    void selectAllBeforeQuery() {
        assertEquals("true", example.get("selectedAll"));
    }

    @Test
    void blankValuesLeaveTheHostsResults() throws Exception {
        // Blank or null values switch each hook off. Every line then shows ReportHost's own
        // result: the row count, the plain sum 60.5, the form's name and the combo items as the
        // host built them.
        Map<String, String> lines = report("kdtest_report", "{\"ismerge\": false, \"selectedall\": false, \"nomergefield\": \"\", "
                + "\"resetdatacount\": null, \"resetsummaryvalue\": null, \"resetexcelname\": \" \", \"filtervalue\": \"\"}");
        assertEquals("false", lines.get("selectedAll"));
        assertEquals("3", lines.get("dataCount"));
        assertEquals("[]", lines.get("mergeColumns"));
        assertEquals("[[], [], []]", lines.get("noMergeKeys"));
        assertEquals("60.5", lines.get("summary amount"));
        assertEquals("测试报表", lines.get("excelName"));
        assertEquals("[{name=暂存, value=A}, {name=已提交, value=B}, {name=已审核, value=C}]", lines.get("comboItems kdtest_status"));
    }

    @Test
    void batchQueryGetsNewSummaryEvents() throws Exception {
        // With a batch query the host builds no summary events, so the 9999.5 line appears only
        // because a plug-in adds one. With resetsummaryvalue null, no summary line is printed and
        // get gives null.
        assertEquals("9999.5", report("kdtest_report", "{\"kdtest_isbatchquery\": true}").get("summary amount"));
        assertEquals(null, report("kdtest_report", "{\"kdtest_isbatchquery\": true, \"resetsummaryvalue\": null}").get("summary amount"));
    }

    @Test
    void headerClickOnAnotherValueChangesNothing() throws Exception {
        // A header value other than the example's leaves the type column's items as the host built
        // them, without ids.
        assertEquals("[{name=普通, value=1}, {name=委外, value=2}, {name=服务, value=3}]",
                report("kdtest_report", "{\"filtervalue\": \"B\"}").get("comboItems kdtest_type"));
    }

    @Test
    void hooksLeaveThingsWhenTheirControlsAreAbsent() throws Exception {
        // On the bare form, every line keeps the host's default: empty custom parameters, the row
        // count, the plain sum, page size 0, no merge rules and the form's own name.
        Map<String, String> lines = report("kdtest_report_bare", "{}");
        assertEquals("{}", lines.get("customParams"));
        assertEquals("false", lines.get("selectedAll"));
        assertEquals("3", lines.get("dataCount"));
        assertEquals("[]", lines.get("mergeColumns"));
        assertEquals("60.5", lines.get("summary amount"));
        assertEquals("0", lines.get("exportPageSize"));
        assertEquals("[]", lines.get("mergeColumnRules"));
        assertEquals("bare report", lines.get("excelName"));
    }
}
