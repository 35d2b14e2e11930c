/*
 * Runs FormHost.run on the kdtest_mtabbar form with scripted click lines and compares everything
 * it prints.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import static java.nio.charset.StandardCharsets.UTF_8;

import org.junit.jupiter.api.Test;

class FormHostTest {
    private static String clicks(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FormHost.run("kdtest_mtabbar", new BufferedReader(new StringReader(lines)), new PrintStream(out, true, UTF_8));
        return out.toString(UTF_8);
    }

    @Test
    void tabClickShowsItsTip() throws Exception {
        assertEquals("tip: 点击kdtest_mtabbarformap\n", clicks("kdtest_mtabbarap selectedTab=kdtest_mtabbarformap\n"));
        // A different, an empty or a missing selectedTab prints no tip.
        assertEquals("", clicks("kdtest_mtabbarap selectedTab=other\nkdtest_mtabbarap selectedTab=\nkdtest_mtabbarap\n"));
    }

    @Test
    void buttonClickActivatesTheThirdTab() throws Exception {
        // The repeated click prints nothing because the host reports a tab only when a click
        // changes it, and an unknown key gives a no-control line without stopping the run.
        assertEquals("activeTab kdtest_mtabbarap: kdtest_mtabbarformap1\nno control: nothing\n", clicks("buttonap\nbuttonap\nnothing\n"));
    }
}
