/*
 * WebViewClient that runs after every finished page load. When the activity marks its interface as
 * broken, it injects a JavaScript shim; in all cases it then calls the page's android_init
 * function. The shim defines a global object named after the interface, whose functions forward
 * each call through prompt() with the signature prefix for JsPromptClient to serve. The interface
 * object is read again when the script is built, because setupWebViewHandler may assign it after
 * this client is constructed.
 */
package com.linecorp.ads.sdk.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;

public class JsInjectWebViewClient extends WebViewClient {
     
    final OfferwallActivity2 activity;
     
    private Object	jsInterface;
    private String	jsInterfaceName;
    private String	jsSignature;
     
    public JsInjectWebViewClient(OfferwallActivity2 activity) {
        this.activity = activity;
        jsInterface = activity.mJsInterface;
        jsInterfaceName = OfferwallActivity2.kJsInterfaceName;
        jsSignature = OfferwallActivity2.kJsSignature;
    }
 
  /**
   * インターフェイスの各メソッドをprompt経由で呼び出すJavaScriptを返す
   *
   * @return string of JavaScript
   */
    public String generateJS() {
        StringBuilder sb = new StringBuilder();
         
        // Returns an empty string while the interface works, so nothing is injected.
        if (activity.javascriptInterfaceBroken) {
            // _gbFix converts each argument to a string, sends {name, len, args} as JSON after the
            // signature, and returns the result field of the parsed prompt answer. For example,
            // LAS.echo('hi','ok','ng') prompts the signature followed by
            // {"name":"echo","len":3,"args":["hi","ok","ng"]}.
            sb.append("var ")
                .append(jsInterfaceName)
                .append(" = {")
                .append("   _gbFix: function(fxname, xargs) {")
                .append("    var args = new Array();")
                .append("    for (var i = 0; i < xargs.length; i++) {")
                .append("      args.push(xargs[i].toString());")
                .append("    };")
                .append("    var data = { name: fxname, len: args.length, args: args };")
                .append("    var json = JSON.stringify(data);")
                .append("    var res = prompt('").append(jsSignature).append("' + json);")
                .append("    return JSON.parse(res)['result'];")
                .append("  }")
                .append("};");
             
            jsInterface = activity.mJsInterface;
            // getMethods includes public inherited methods such as those of Object, so each gets a
            // forwarding stub too. Overloads share a name and simply reassign the same stub.
            Method[] methods = jsInterface.getClass().getMethods();
             
            for (Method m : methods)
            {
                sb.append(jsInterfaceName).append(".").append(m.getName())
                    .append(" = function() { return this._gbFix('").append(m.getName()).append("', arguments); };");
            }
        }
        return sb.toString();
    }
     
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
         
        // android_init is called on every load whether or not the shim was injected, so the page
        // must define it.
        if (activity.javascriptInterfaceBroken) {
            // 必要であればコールバックを含むJSを作成する
            String js = generateJS();
            // 作成したJSをページに注入する
            view.loadUrl("javascript: " + js);
        }
         
        // ページ側の初期化関数を呼ぶ
        view.loadUrl("javascript: android_init();");
    }
     
}//class
