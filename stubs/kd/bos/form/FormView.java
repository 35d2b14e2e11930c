/* Stand-in for the platform's form view: the form's name, model, controls and plug-ins, and what it shows. */
package kd.bos.form;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.datamodel.DataModel;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractFormPlugin;

public class FormView {
    private final String name;
    private final DataModel model;
    private final Map<String, Control> controls = new LinkedHashMap<>();
    private final List<AbstractFormPlugin> plugins = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();

    public FormView(String name, DataModel model) {
        this.name = name;
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public String getEntityId() {
        return model.getDataEntityType().getName();
    }

    public DataModel getModel() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) controls.get(key);
    }

    public Collection<Control> getControls() {
        return controls.values();
    }

    public void addControl(Control control) {
        controls.put(control.getKey(), control);
    }

    public List<AbstractFormPlugin> getPlugins() {
        return plugins;
    }

    /**
     * Only stored for getTips in this stub; the platform's view shows the tip.
     */
    public void showTipNotification(String tip) {
        tips.add(tip);
    }

    public List<String> getTips() {
        return tips;
    }

    /**
     * Only stored here; the platform's view opens the form.
     */
    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
    }

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }
}
