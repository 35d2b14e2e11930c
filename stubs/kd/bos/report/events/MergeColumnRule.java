/* Stand-in for the platform's export merge rule: rows that agree on the judge columns merge the merge columns. */
package kd.bos.report.events;

import java.util.List;

public record MergeColumnRule(List<String> judgeColumns, List<String> mergeColumns) {
}
