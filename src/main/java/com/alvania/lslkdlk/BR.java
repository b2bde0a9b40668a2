package com.alvania.lslkdlk;

/**
 * Ids of the data binding variables.
 */
public class BR {

    /**
     * Variable ids. InnerBrLookup in DataBinderMapperImpl maps these same numbers to names.
     */
    public final static int all = 0;

    public final static int vm = 1;

    public final static int click = 2;

    public final static int bean = 3;

}
