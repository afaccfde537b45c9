/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseSuggestion> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseSuggestion;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class SuggestionResponseType extends TypeToken<LineDecoNewBaseObj<BaseSuggestion>> {
}
