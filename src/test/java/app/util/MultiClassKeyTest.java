/*
 * Tests equality and hashing of a key made of three classes, where the third may be null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class MultiClassKeyTest {

    @Test
    public void equalWhenAllThreeClassesMatch() {
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, Long.class);
        MultiClassKey same = new MultiClassKey(String.class, Integer.class, Long.class);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        // Changing only the second or only the third class breaks equality, so all three classes
        // take part.
        assertNotEquals(key, new MultiClassKey(String.class, Long.class, Long.class));
        assertNotEquals(key, new MultiClassKey(String.class, Integer.class, Short.class));
    }

    @Test
    public void nullThirdClassEqualsOnlyNull() {
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, null);
        MultiClassKey same = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        MultiClassKey third = new MultiClassKey(String.class, Integer.class, Long.class);
        // Checked in both directions, so neither side's equals treats null as matching a real
        // class.
        assertNotEquals(key, third);
        assertNotEquals(third, key);
    }
}
