/*
 * Checks that ListAsQuery is a live view of the list it wraps, not a copy.
 */
package net.java.dev.torrotix.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListAsQueryTest
{
    @Test
    public void wrapsTheListItself()
    {
        List<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
        ListAsQuery<String> query = new ListAsQuery<String>(list);
        assertEquals("a", query.getResult());
        // The added element shows up in the original list.
        query.add("c");
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // An empty list gives a null result instead of throwing.
        assertNull(new ListAsQuery<String>(new ArrayList<String>()).getResult());
    }
}
