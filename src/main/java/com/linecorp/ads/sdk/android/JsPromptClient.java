/*
 * WebChromeClient that serves the prompt-based calls made by the injected shim while the activity
 * marks its JavaScript interface as broken. A message starting with the signature is parsed as
 * JSON. The interface's first public method with the given name is then invoked reflectively with
 * the args array, and its return value goes back as the prompt answer wrapped as {"result":
 * value}. Any prompt received while the interface works, and any prompt without the signature,
 * returns false so the WebView's default prompt handling applies.
 */
package com.linecorp.ads.sdk.android;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsPromptClient extends WebChromeClient {
     
    final OfferwallActivity2 activity;
     
    private Object	jsInterface;
    private String	jsSignature;
    
    public JsPromptClient(OfferwallActivity2 activity) {
        this.activity = activity;
        // The interface object is read once here, so it must be set first. setupWebViewHandler
        // assigns it before fixWebViewJSInterface creates this client.
        jsInterface = activity.mJsInterface;
        jsSignature = OfferwallActivity2.kJsSignature;
    }
 
  /**
   * This is what we're overriding in order to intercept the call from JavaScript.
   *
   */
    @SuppressWarnings("unchecked")
	@Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    	boolean bResult = false;
        if (activity.javascriptInterfaceBroken == false) {
        	// addJavascriptInterfaceが使える場合は通常の処理に帰る
            return bResult;
        }
 
        // シグネチャ付きのメッセージのみ処理する
        if (TextUtils.isEmpty(message) || !message.startsWith(jsSignature)) {
            return bResult;
        }
 
        try {
            String data = message.substring(jsSignature.length());
            JSONObject object = new JSONObject(data);
 
            String name = object.getString("name");
 
            // 指定されたメソッドを実行しJavaScriptにコードを返す
            Method[] methods = jsInterface.getClass().getMethods();
            for (Method method : methods) {
                // Matching is by name only, so with overloads the first one getMethods returns
                // wins, whatever its argument count.
                if (method.getName().equals(name)) {
                    JSONArray array = object.getJSONArray("args");
                    Object[] args = new Object[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        // The shim sends every argument as a string, so the target method must
                        // take only String parameters; otherwise invoke throws
                        // IllegalArgumentException.
                        args[i] = array.get(i);
                    }
 
                    // and invoke the method with its args
                    Object methodResult = method.invoke(jsInterface, args);
                    JSONObject resultObj = new JSONObject();
                    // A void method yields null, and JSONObject.put with a null value removes the
                    // key. The answer is then {}, and the shim's result is undefined.
                    resultObj.put("result", methodResult);
                    // returning the function call back to the js sdk
                    result.confirm(resultObj.toString());
 
                    // Returning true tells the WebView the prompt was handled, so no dialog is
                    // shown.
                    return true;
                }
            }
 
            // An unknown name ends in an exception rather than a prompt answer.
            throw new RuntimeException("shouldOverrideUrlLoading: Could not find method '" + name + "()'.");
        }
        catch (IllegalArgumentException e) {
            Log.e("GingerbreadWebViewClient", "shouldOverrideUrlLoading: Please ensure your JSInterface methods only have String as parameters.");
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    }// onJsPrompt
}
