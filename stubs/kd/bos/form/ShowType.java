/* Stand-in for the platform's show types: where a form opens. */
package kd.bos.form;

public enum ShowType {
    MainNewTabPage
}
