/* Stand-in for the platform's click listener: told of each click on a control it listens to. */
package kd.bos.form.control.events;

import java.util.EventObject;

public interface ClickListener {
    void click(EventObject evt);
}
