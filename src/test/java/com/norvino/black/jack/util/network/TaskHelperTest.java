/*
 * Checks TaskHelper's XML and JSON parsers and its asset reader on small inputs. Each parsed
 * person becomes one Person{...} line ending in a newline. Failures come back as an empty string,
 * or as null for a missing asset.
 */
package com.norvino.black.jack.util.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TaskHelperTest {
    private final TaskHelper helper = new TaskHelper();

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void parsesOnePersonALineFromXml() {
        String xml = "<persons><person id=\"1\"><name>Ann</name><age>30</age></person>"
                + "<person id=\"2\"><name>Bob</name><age>41</age></person></persons>";
        assertEquals("Person{id=1, name=Ann, age=30}\nPerson{id=2, name=Bob, age=41}\n",
                helper.parseXmlResultByBytes(bytes(xml)));
    }

    @Test
    public void badXmlGivesNothing() {
        assertEquals("", helper.parseXmlResultByBytes(bytes("<persons><person id=\"1\"><name>Ann</name>")));
        // An unclosed document and one with a non-numeric age both yield an empty string, not a
        // partial list.
        assertEquals("", helper.parseXmlResultByBytes(bytes("<persons><person><age>old</age></person></persons>")));
    }

    @Test
    public void parsesOnePersonALineFromJsonUpToAnError() {
        String json = "{\"persons\":[{\"id\":\"1\",\"name\":\"Ann\",\"age\":30},{\"id\":\"2\",\"name\":\"Bob\"},"
                + "{\"id\":\"3\",\"name\":\"Cy\",\"age\":5}]}";
        // Bob has no age, so parsing stops there: Ann is returned, and Cy is never reached
        // although its entry is complete.
        assertEquals("Person{id=1, name=Ann, age=30}\n", helper.parseJsonResultByBytes(bytes(json)));
        assertEquals("", helper.parseJsonResultByBytes(bytes("not json")));
    }

    @Test
    public void readsAnAssetOrGivesNull() {
        byte[] rules = helper.getBytesFromAssets(RuntimeEnvironment.getApplication(), "introduction/blackjack_en");
        // The asset's bytes are turned into text, which must begin with the marker checked here.
        assertTrue(helper.getStringByBytes(rules).startsWith("##@@##1"));
        assertNull(helper.getBytesFromAssets(RuntimeEnvironment.getApplication(), "introduction/none"));
    }
}
