/*
 * Chooses a BillingService message set for a Language and caches one instance per slot in static
 * volatile fields. forLanguage is the only public entry point, and its private getters create
 * their set on the first request and return the stored one afterwards. A null language, or one
 * without a switch case, falls back to the English set.
 */
package jp.quatenex.common.android.billing.message;

import jp.quatenex.common.android.billing.util.Language;

public final class MessageFactory {
    /**
     * One lazily created instance per language slot; volatile makes an assigned instance visible
     * to other threads reading the field.
     */
    private static volatile BillingService defaultMessages;
    private static volatile BillingService japaneseMessages;
    private static volatile BillingService simplifiedMessages;
    private static volatile BillingService traditionalMessages;
    private static volatile BillingService koreanMessages;

    /**
     * For example, forLanguage(Language.ko) returns the KoreanMessages instance, and
     * forLanguage(null) returns the EnglishMessages instance.
     */
    public static BillingService forLanguage(Language language) {
        if (language == null) {
            return getDefaultMessages();
        }
        switch (language) {
            case ja:
                return getJapaneseMessages();
            case zh_CN:
                return getSimplifiedMessages();
            case zh_TW:
                return getTraditionalMessages();
            case ko:
                return getKoreanMessages();
        }
        return getDefaultMessages();
    }

    private static BillingService getDefaultMessages() {
        if (defaultMessages == null) {
            defaultMessages = new EnglishMessages();
        }
        return defaultMessages;
    }

    private static BillingService getJapaneseMessages() {
        if (japaneseMessages == null) {
            japaneseMessages = new JapaneseMessages();
        }
        return japaneseMessages;
    }

    private static BillingService getKoreanMessages() {
        if (koreanMessages == null) {
            koreanMessages = new KoreanMessages();
        }
        return koreanMessages;
    }
    

    private static BillingService getSimplifiedMessages() {
        if (simplifiedMessages == null) {
            simplifiedMessages = new SimplifiedChineseMessages();
        }
        return simplifiedMessages;
    }

    private static BillingService getTraditionalMessages() {
        if (traditionalMessages == null) {
            // The zh_TW slot is filled with a DefaultMessages instance rather than with one of the
            // message classes in this package.
            traditionalMessages = new DefaultMessages();
        }
        return traditionalMessages;
    }
}
