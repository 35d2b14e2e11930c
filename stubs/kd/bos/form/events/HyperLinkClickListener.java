/* Stand-in for the platform's hyperlink listener: told of each click on a link cell. */
package kd.bos.form.events;

public interface HyperLinkClickListener {
    void hyperLinkClick(HyperLinkClickEvent e);
}
