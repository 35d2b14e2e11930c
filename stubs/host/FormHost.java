/*
 * Host stand-in for the platform's form runtime. load reads a form's metadata
 * (forms/<formId>.json on the class path) and creates its entity type, model, view, controls and
 * plug-ins. main opens the form named by its argument, then raises the clicks read from standard
 * input, one a line: "<controlKey> [name=value ...]", printing each tip and tab change.
 */
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.report.DecimalReportColumn;
import kd.bos.entity.report.ReportColumn;
import kd.bos.form.FormView;
import kd.bos.form.control.Control;
import kd.bos.form.field.DecimalEdit;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.field.TextEdit;
import kd.bos.form.mcontrol.MTabBar;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.report.ReportList;

public class FormHost {
    static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        run(args[0], new BufferedReader(new InputStreamReader(System.in, UTF_8)), new PrintStream(System.out, true, UTF_8));
    }

    public static void run(String formId, BufferedReader clicks, PrintStream out) throws Exception {
        FormView view = load(formId);
        EventObject opened = new EventObject(view);
        for (AbstractFormPlugin plugin : view.getPlugins()) {
            plugin.registerListener(opened);
        }
        for (AbstractFormPlugin plugin : view.getPlugins()) {
            plugin.afterCreateNewData(opened);
        }
        for (String line; (line = clicks.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            Control control = view.getControl(words[0]);
            if (control == null) {
                out.println("no control: " + words[0]);
                continue;
            }
            Map<String, Object> params = new HashMap<>();
            for (int i = 1; i < words.length; i++) {
                String[] nameValue = words[i].split("=", 2);
                params.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
            Map<MTabBar, String> activeTabs = new HashMap<>();
            for (Control tabBar : view.getControls()) {
                if (tabBar instanceof MTabBar) {
                    activeTabs.put((MTabBar) tabBar, ((MTabBar) tabBar).getActiveTab());
                }
            }
            control.click(params);
            view.getTips().forEach(tip -> out.println("tip: " + tip));
            view.getTips().clear();
            activeTabs.forEach((tabBar, was) -> {
                if (!Objects.equals(was, tabBar.getActiveTab())) {
                    out.println("activeTab " + tabBar.getKey() + ": " + tabBar.getActiveTab());
                }
            });
        }
    }

    /** Reads the form's metadata and creates its view with its model, controls and plug-ins. */
    public static FormView load(String formId) throws Exception {
        JsonNode form = MAPPER.readTree(FormHost.class.getResource("/forms/" + formId + ".json"));
        DataEntityPropertyCollection properties = new DataEntityPropertyCollection();
        MainEntityType type = new MainEntityType(form.get("entityId").asText(), properties);
        EntityMetadataCache.put(type);
        FormView view = new FormView(form.get("name").asText(), new DataModel(type));
        for (JsonNode node : form.get("controls")) {
            String key = node.get("key").asText();
            Control control = switch (node.get("type").asText()) {
                case "mtabbar" -> new MTabBar(key);
                case "text" -> new TextEdit(key);
                case "decimal" -> new DecimalEdit(key);
                case "checkbox", "combo" -> new FieldEdit(key);
                case "reportlist" -> new ReportList(key, columns(node.get("columns")));
                default -> new Control(key);
            };
            if (control instanceof FieldEdit) {
                List<ValueMapItem> items = new ArrayList<>();
                node.path("items").forEach(item -> items.add(new ValueMapItem(item.get("value").asText(), item.get("name").asText())));
                properties.add(new FieldProp(key, items));
                view.getModel().setValue(key, MAPPER.treeToValue(node.get("default"), Object.class));
            }
            view.addControl(control);
        }
        for (JsonNode name : form.get("plugins")) {
            AbstractFormPlugin plugin = (AbstractFormPlugin) Class.forName(name.asText()).getDeclaredConstructor().newInstance();
            plugin.setView(view);
            view.getPlugins().add(plugin);
        }
        return view;
    }

    private static List<ReportColumn> columns(JsonNode nodes) {
        List<ReportColumn> columns = new ArrayList<>();
        for (JsonNode node : nodes) {
            String key = node.get("key").asText();
            boolean hyperlink = node.path("hyperlink").asBoolean();
            boolean headFilter = node.path("headFilter").asBoolean();
            columns.add("decimal".equals(node.get("type").asText())
                    ? new DecimalReportColumn(key, hyperlink, headFilter, node.path("summary").asInt())
                    : new ReportColumn(key, hyperlink, headFilter));
        }
        return columns;
    }
}
