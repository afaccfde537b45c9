/*
 * Contract for a titled, typed group of cells shown as a card, with a hidden flag that callers may
 * toggle.
 */
package com.peldatia.android.linedeco.bean;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

import java.util.List;

public interface BaseCardGroupData {
  int getItemType();

  boolean isHidden();

  void setHidden(boolean isHidden);

  List<BaseCell> getSubItems();

  int getItemCount();

  String getTitle();
}
