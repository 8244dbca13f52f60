package com.download.allvideo.melteria;

/**
 * Binding variable ids, as the data-binding compiler generates them: 0 is _all, then the variable
 * names of all layouts in alphabetical order.
 */
public class BR {
    /**
     * _all (0) stands for a change of every property of an observable.
     */
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int bean = 2;
    public static final int checked = 3;
    public static final int clickListener = 4;
    public static final int empty = 5;
    public static final int handler = 6;
    public static final int helper = 7;
    public static final int hotBean = 8;
    public static final int info = 9;
    public static final int isSelected = 10;
    public static final int item = 11;
    public static final int items = 12;
    public static final int selected = 13;
    public static final int state = 14;
    public static final int text = 15;
    public static final int value = 16;
    public static final int viewModel = 17;
    /**
     * Ids shift when a variable is added or renamed, so compare only against these constants,
     * never against stored numbers.
     */
    public static final int webModel = 18;
}
