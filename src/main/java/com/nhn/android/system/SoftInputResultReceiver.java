/*
 * Forces the soft keyboard open for an EditText and routes the input method's outcome to a
 * ResultReceiver. The two registerView overloads send the request through InputMethodManager: one
 * reports to the caller's receiver, and the other to a new plain receiver that it returns.
 * onReceiveResult here matches the four shown and hidden result codes but acts on none.
 */
package com.nhn.android.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

/**
 * SoftInput 관련 receiver.
 * 
 */
public class SoftInputResultReceiver extends ResultReceiver {

    public SoftInputResultReceiver(Handler handler) {
        super(handler);
    }

    /**
     * 키보드 입력창을 받아 오는 메시지
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
     super.onReceiveResult(resultCode, resultData);
     switch (resultCode) {
     case InputMethodManager.RESULT_SHOWN:
         break;
     case InputMethodManager.RESULT_HIDDEN:
            break;
     case InputMethodManager.RESULT_UNCHANGED_SHOWN:
         break;
     case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
         break;
     }
    }
 
    /**
     * EditText를 Register하여 등록한다.
     * 
     * @param edit 등록할 EditText
     * @param receiver 결과를 받을 ResultReceiver
     */
    public static void registerView(android.widget.EditText edit, android.os.ResultReceiver receiver) {
        InputMethodManager inputMethodManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED, receiver);
    }
    
    public static ResultReceiver registerView(android.widget.EditText edit) {

        // getHandler is null while the view is detached, and a receiver without a handler gets its
        // result on a binder thread instead.
        ResultReceiver receiver = new ResultReceiver(edit.getHandler());
        InputMethodManager inputMethodManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED, receiver);
        
        return receiver;
    }   
    
}
