/*
 * Compares two Number objects by intValue, so any fractional part is dropped before they are
 * compared.
 */
package com.torlavio.remobell.ui.registration;

import java.util.Comparator;

public final class FindMinComparator<T> implements Comparator {
    @Override
    public final int compare(Object data1, Object data2) {
        int o1 = ((Number) data1).intValue();
        int o2 = ((Number) data2).intValue();
        return (o1 == o2) ? 0 : Integer.compare(o1, o2);
    }
}
