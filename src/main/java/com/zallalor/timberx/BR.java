/*
 * Integer ids for the bindable variables; each setVariable compares its id against these to pick a
 * setter.
 */
package com.zallalor.timberx;

public class BR {
    public static final int _all = 0;

    public static final int lyrics = 7;

    public static final int reel = 8;

    public static final int songTitle = 12;

    public static final int viewModel = 13;
}
