/*
 * Checks the generated R class by reflection: every non-styleable constant has top byte 0x7f, each
 * nested class keeps one distinct type byte in bits 16 to 23, and no id repeats; styleable slot
 * constants must point at matching attr ids and cover every array slot exactly once.
 */
package com.torletor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreUniqueInPackage7fWithOneTypeBytePerClass() throws Exception {
        Map<Integer, String> names = new HashMap<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable holds arrays and slot numbers rather than resource ids, so the second test
            // covers it.
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // Example: id 0x7f040003 gives type byte 0x04; the first field of a class
                    // fixes it, and put returns null only if no earlier class claimed 0x04.
                    typeByte = (id >> 16) & 0xff;
                    assertNull(name + " shares its type byte", typeOwners.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name, typeByte.intValue(), (id >> 16) & 0xff);
                assertNull(name + " repeats an id", names.put(id, name));
            }
        }
        // A nested class with no fields never claims a type byte, so this counts only classes that
        // have at least one field.
        assertEquals(8, typeOwners.size());
    }

    @Test
    public void styleableIndexesNameTheirAttrs() throws Exception {
        int indexes = 0;
        int matched = 0;
        for (Field table : R.styleable.class.getFields()) {
            // Non-array fields are slot constants; counting them lets the final check catch any
            // that no table prefix matched.
            if (table.getType() != int[].class) {
                indexes++;
                continue;
            }
            int[] ids = (int[]) table.get(null);
            boolean[] named = new boolean[ids.length];
            String prefix = table.getName() + "_";
            for (Field index : R.styleable.class.getFields()) {
                if (index.getType() == int.class && index.getName().startsWith(prefix)) {
                    int slot = index.getInt(null);
                    String attr = index.getName().substring(prefix.length());
                    // A slot outside the array's bounds throws here instead of failing an
                    // assertion.
                    assertEquals(index.getName(), R.attr.class.getField(attr).getInt(null), ids[slot]);
                    assertFalse(index.getName() + " repeats a slot", named[slot]);
                    named[slot] = true;
                    matched++;
                }
            }
            for (int slot = 0; slot < ids.length; slot++) {
                assertTrue(table.getName() + "[" + slot + "] is unnamed", named[slot]);
            }
        }
        // A mismatch means some slot constant fits no table prefix, or fits more than one table
        // and is counted twice.
        assertEquals("index constants that name no table", indexes, matched);
    }
}
