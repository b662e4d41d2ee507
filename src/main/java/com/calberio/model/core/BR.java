/*
 * Maps each of 35 names to a distinct int from 0 to 34, following case-sensitive sorted order, as
 * static final fields and nothing more. The names and values are identical to those in the other
 * BR classes shown, so one id means the same name in each package.
 */
package com.calberio.model.core;

public class BR {
  /**
   * Ids are dense and positional: _all is 0 and viewModel, last in sort order, is 34. Because
   * positions determine values, refer to fields by name rather than copying their numbers.
   */
  public static final int _all = 0;

  public static final int bottomButtonCallback = 1;

  public static final int callback = 2;

  public static final int card = 3;

  public static final int contract = 4;

  public static final int contractRemainingTime = 5;

  public static final int creditCardAdapter = 6;

  public static final int creditCardModelView = 7;

  public static final int creditCardselected = 8;

  public static final int currentContract = 9;

  public static final int data = 10;

  public static final int displayOneClick = 11;

  public static final int error = 12;

  public static final int fields = 13;

  public static final int handler = 14;

  public static final int hideWhenWebLogin = 15;

  public static final int isLoading = 16;

  public static final int item = 17;

  public static final int line = 18;

  public static final int listSeparator = 19;

  public static final int listener = 20;

  public static final int liveService = 21;

  public static final int mapViewModel = 22;

  public static final int mustHide = 23;

  public static final int otherPaymentMeansSelected = 24;

  public static final int product = 25;

  public static final int resumeProductAdapter = 26;

  public static final int schedule = 27;

  public static final int section = 28;

  public static final int text = 29;

  public static final int ticketError = 30;

  public static final int ticketSelectCallback = 31;

  public static final int title = 32;

  public static final int validation = 33;

  public static final int viewModel = 34;
}
