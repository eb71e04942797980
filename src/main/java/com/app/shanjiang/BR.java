/*
 * Holds the integer ids of the data-binding variables, one constant per variable name, of the kind
 * that ViewDataBinding.setVariable takes, as BindingCommonAdapter does with getVariableId. The
 * forty constants take each value from 0 to 39 exactly once, so no two names share an id. They are
 * listed by name, not by value, so finding a given id means scanning the whole list.
 */
package com.app.shanjiang;

public class BR {
  /**
   * _all is the only id of 0. BindingCommonAdapter binds its listener only for an id above 0, so
   * returning 0 from getListenerVariable leaves the listener unbound.
   */
  public static final int _all = 0;

  public static final int address = 23;

  public static final int attributeSelected = 5;

  public static final int baskSingleType = 30;

  public static final int bean = 20;

  public static final int bestTime = 1;

  public static final int choose = 9;

  public static final int chooseBean = 34;

  public static final int collcation = 35;

  public static final int consignee = 22;

  public static final int dataViewModel = 17;

  public static final int delete = 11;

  public static final int fullAreaName = 16;

  public static final int goodsListener = 6;

  public static final int hint = 36;

  public static final int keyViewModel = 3;

  public static final int lastMessage = 25;

  public static final int like = 24;

  public static final int listener = 7;

  public static final int mobile = 26;

  public static final int model = 18;

  public static final int number = 14;

  public static final int orderState = 12;

  public static final int paySuccess = 13;

  public static final int position = 38;

  public static final int praise = 31;

  public static final int priceModel = 28;

  public static final int queryType = 32;

  public static final int read = 21;

  public static final int recommend = 10;

  public static final int sceneViewModel = 8;

  public static final int select = 2;

  public static final int sessionTime = 29;

  public static final int showDeleteBt = 27;

  public static final int showStock = 39;

  public static final int showWithdrawDetail = 4;

  public static final int templatesView = 33;

  public static final int titleBar = 15;

  public static final int unReadCount = 19;

  public static final int viewModel = 37;
}
