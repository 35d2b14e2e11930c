/*
 * Handles clicks from a mobile tab bar and from a button on the same form and answers them on the
 * server. registerListener subscribes this plugin to both controls, so every click of either
 * arrives in click. A tab bar click carries the chosen tab in the event's params map under
 * "selectedTab"; that key is matched against three known tab keys to show a tip. A button click
 * switches the tab bar to the third tab instead.
 */
package kd.bos.plugin.test.mobile;

import java.util.EventObject;
import java.util.Map;

import kd.bos.form.control.Control;
import kd.bos.form.control.events.ClickEvent;
import kd.bos.form.mcontrol.MTabBar;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.util.StringUtils;

/**
 * 手机端布局TabBar 前端绑定事件,与此方法绑定为后端事件处理
 *
 */
public class TestMTabBarClickPlugin extends AbstractFormPlugin{

    public static final String KDTEST_MTABBARAP = "kdtest_mtabbarap";  //绑定的前端ID

    public static final String KDTEST_MTABBARITEMAP = "kdtest_mtabbaritemap";
    public static final String KDTEST_MTABBARFORMAP = "kdtest_mtabbarformap";
    public static final String KDTEST_MTABBARFORMAP1 = "kdtest_mtabbarformap1";

    public static final String BUTTONAP = "buttonap";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // The tab bar is registered through its own addClickListener, while the button is
        // registered by key through addClickListeners; both routes end in click below.
        MTabBar tabBar = getView().getControl(KDTEST_MTABBARAP);
        tabBar.addClickListener(this);
        addClickListeners(BUTTONAP);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        MTabBar mTabBar = getView().getControl(KDTEST_MTABBARAP);
        // The source is cast to Control to read its key, so only clicks raised by controls are
        // expected here.
        String key = ((Control) evt.getSource()).getKey();
        if(key.equals(KDTEST_MTABBARAP)) {
            Map<String, Object> paramsMap = ((ClickEvent) evt).getParamsMap();
            Object selected = paramsMap.get("selectedTab");
            // A missing or empty selectedTab shows nothing, and a tab key other than the three
            // below also passes through every branch without a tip.
            if(selected!=null && StringUtils.isNotEmpty(selected.toString())){
                if(KDTEST_MTABBARITEMAP.equals(selected.toString())) {
                    getView().showTipNotification("点击" + KDTEST_MTABBARITEMAP);
                }else if(KDTEST_MTABBARFORMAP.equals(selected.toString())) {
                    getView().showTipNotification("点击" + KDTEST_MTABBARFORMAP);
                }else if(KDTEST_MTABBARFORMAP1.equals(selected.toString())) {
                    getView().showTipNotification("点击" + KDTEST_MTABBARFORMAP1);
                }
            }
        }else if(BUTTONAP.equals(key)) {
            // Clicking the button selects the tab keyed KDTEST_MTABBARFORMAP1 from the server
            // side, without the user touching the tab bar.
            mTabBar.activeTab(KDTEST_MTABBARFORMAP1);
        }
    }
}
