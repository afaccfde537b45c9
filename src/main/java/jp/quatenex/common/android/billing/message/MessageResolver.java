/*
 * Turns a numeric billing error code into user-facing text by calling the matching errorMessage
 * method of a BillingService message set. When no set is passed, one is chosen from the device's
 * default locale through Language.fromLocale and MessageFactory.forLanguage.
 */
package jp.quatenex.common.android.billing.message;

import java.util.Locale;

import jp.quatenex.common.android.billing.util.Language;

public class MessageResolver {
	// Maps a billing error code to its message; falls back to the device language when no message set is given
	public static String getMessage(BillingService msgService, int errorCode) {
		if (msgService == null) {
			msgService = MessageFactory.forLanguage(Language.fromLocale(Locale.getDefault()));
		}
		// Stays empty for any code without a case; for example, getMessage(set, 500) returns "".
		String message = "";
        
		switch(errorCode) {
		case 101:
			message = msgService.errorMessage101();
			break;
		case 102:
			message = msgService.errorMessage102();
			break;
		case 121:
			message = msgService.errorMessage121();
			break;
		case 122:
			message = msgService.errorMessage122();
			break;
		case 199:
			message = msgService.errorMessage199();
			break;
		// 202 has no method of its own and falls through to the 201 text.
		case 201:
		case 202:
			message = msgService.errorMessage201();
			break;
		case 291:
			message = msgService.errorMessage291();
			break;
		case 292:
			message = msgService.errorMessage292();
			break;
		case 293:
			message = msgService.errorMessage293();
			break;
		case 299:
			message = msgService.errorMessage299();
			break;
		case 301:
			message = msgService.errorMessage301();
			break;	
		case 302:
			message = msgService.errorMessage302();
			break;			
		case 399:
			message = msgService.errorMessage399();
			break;
		// 402 likewise reuses the 401 text.
		case 401:
		case 402:
            message = msgService.errorMessage401();
			break;
		case 442:
            message = msgService.errorMessage442();
			break;
        case 443:
			message = msgService.errorMessage443();
			break;
		case 491:
			message = msgService.errorMessage491();
			break;
		case 492:
			message = msgService.errorMessage492();
			break;
		case 493:
			message = msgService.errorMessage493();
			break;
		case 499:
			message = msgService.errorMessage499();
			break;
		// All message sets in this package return "" for 599, so this case yields the same result
		// as an unmapped code.
		case 599:
			message = msgService.errorMessage599();
			break;
		}

		return message;
	}
}
