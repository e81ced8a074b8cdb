/*
 * Gives six R.array fields public names of their own; each constant holds the value of the R.array
 * field with the same name.
 */
package com.letv.leso;

/**
 * String arrays under the names their callers use.
 */
public final class ArrayResIds {
    /**
     * Private, so the class is never instantiated and only its static fields are used.
     */
    private ArrayResIds() {
    }

    public static final int nameKeys = R.array.nameKeys;
    public static final int nameValues = R.array.nameValues;
    public static final int pairKeys = R.array.pairKeys;
    public static final int pairValues = R.array.pairValues;
    public static final int star_professional_categories = R.array.star_professional_categories;
    public static final int star_professional_names = R.array.star_professional_names;
}
