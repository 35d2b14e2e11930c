/* Stand-in for the platform's mobile tab bar: a control that keeps its active tab. */
package kd.bos.form.mcontrol;

import kd.bos.form.control.Control;

public class MTabBar extends Control {
    private String activeTab;

    public MTabBar(String key) {
        super(key);
    }

    public void activeTab(String tabKey) {
        this.activeTab = tabKey;
    }

    public String getActiveTab() {
        return activeTab;
    }
}
