/*
 * Holds the same 35 bindable property ids as the webservice tables, but 11 of them are blank
 * finals that the static initializer assigns instead of their declarations. Those 11 are not
 * compile-time constants. Other classes read them at run time once this class is initialized, and
 * they cannot appear in switch case labels or annotation values.
 */
package com.is.android;

public class BR {
    public static final int _all;

    public static final int bottomButtonCallback = 1;

    public static final int callback = 2;

    public static final int card = 3;

    public static final int contract = 4;

    public static final int contractRemainingTime = 5;

    public static final int creditCardAdapter = 6;

    public static final int creditCardModelView = 7;

    public static final int creditCardselected = 8;

    public static final int currentContract = 9;

    public static final int data;

    public static final int displayOneClick = 11;

    public static final int error = 12;

    public static final int fields;

    public static final int handler = 14;

    public static final int hideWhenWebLogin;

    public static final int isLoading = 16;

    public static final int item;

    public static final int line = 18;

    public static final int listSeparator = 19;

    public static final int listener;

    public static final int liveService;

    public static final int mapViewModel;

    public static final int mustHide;

    public static final int otherPaymentMeansSelected = 24;

    public static final int product = 25;

    public static final int resumeProductAdapter = 26;

    public static final int schedule;

    public static final int section = 28;

    public static final int text = 29;

    public static final int ticketError = 30;

    public static final int ticketSelectCallback = 31;

    public static final int title = 32;

    public static final int validation = 33;

    public static final int viewModel;

    static {
        // Each blank final must be assigned exactly once in this block or compilation fails. The
        // values keep the same 0 to 34 numbering as the inline fields; for example, data = 10
        // falls between currentContract (9) and displayOneClick (11).
        _all = 0;
        data = 10;
        fields = 13;
        hideWhenWebLogin = 15;
        item = 17;
        listener = 20;
        liveService = 21;
        mapViewModel = 22;
        mustHide = 23;
        schedule = 27;
        viewModel = 34;
    }
}
