/*
 * Contract for a single card item's thumbnail URL, label and color.
 */
package com.peldatia.android.linedeco.bean;

/**
 * 카드아이템 인터페이스
 */
public interface BaseCardItemData {
  String getThumbnailUrl();

  String getDisplayName();

  int getColor();
}
