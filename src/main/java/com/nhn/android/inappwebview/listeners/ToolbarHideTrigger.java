package com.nhn.android.inappwebview.listeners;

import android.view.View;

/**
 * 툴바 hide및 show에 관련된 기능 입력을 담당 
 * 툴바의 hiding 및 shwoing 효과 부여를 할 수 있는 이벤트 제공 역할
 */
public interface ToolbarHideTrigger {
	
	public void setScrollChangeListener (OnWebViewScrollChangedListener listener);
	
	public void setToolbarOnTouchListener (View.OnTouchListener listener);
	
	public int getScrollY();
	
	public int computeVerticalScrollOffsetFromTrigger();
	
	public int getMaxScroll ();
	
}
