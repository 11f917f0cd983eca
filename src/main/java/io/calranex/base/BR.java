/*
 * Maps each data-binding variable name to a unique int id, numbered in alphabetical order without
 * gaps from 0 for _all to 40 for widthAvatar, which gives 41 ids in all.
 */
package io.calranex.base;

public class BR {
  /**
   * Id 0 is _all, which the data binding library uses to signal that every property changed; the
   * named variables start at 1.
   */
  public static final int _all = 0;
  public static final int actionListener = 1;
  public static final int activity = 2;
  public static final int address = 3;
  public static final int chatItem = 4;
  public static final int credit = 5;
  public static final int dialogData = 6;
  public static final int disableActions = 7;
  public static final int disableCommentPostAction = 8;
  public static final int disablePostActions = 9;
  public static final int enable = 10;
  public static final int filter = 11;
  public static final int hideLikeStatus = 12;
  public static final int inApp = 13;
  public static final int isContributorUser = 14;
  public static final int isHideTab = 15;
  public static final int limitedUser = 16;
  public static final int listener = 17;
  public static final int locationName = 18;
  public static final int notification = 19;
  public static final int notificationItem = 20;
  public static final int notificationType = 21;
  public static final int oneMonth = 22;
  public static final int oneWeek = 23;
  public static final int position = 24;
  public static final int post = 25;
  public static final int premium = 26;
  public static final int push = 27;
  public static final int pushSettingsParent = 28;
  public static final int reversible = 29;
  public static final int sectionData = 30;
  public static final int showAddMeHere = 31;
  public static final int swipeUser = 32;
  public static final int tabLayoutItem = 33;
  public static final int threeMonths = 34;
  public static final int title = 35;
  public static final int user = 36;
  public static final int userLogged = 37;
  public static final int viewType = 38;
  public static final int viewpager = 39;
  public static final int widthAvatar = 40;
}
