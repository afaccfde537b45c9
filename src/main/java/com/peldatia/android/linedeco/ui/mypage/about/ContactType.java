/*
 * Selects the mail recipient, subject prefix and body template used by FeedbackMailComposer.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

public enum ContactType {
	GENERAL, PURCHASE, REPORT, COPYRIGHT, OFFERWALL;
}
