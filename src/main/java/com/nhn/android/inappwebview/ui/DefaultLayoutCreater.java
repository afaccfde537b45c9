/*
 * Builds the in-app browser screen as one RelativeLayout: an optional head bar pinned to the top,
 * an optional tail bar pinned to the bottom, and a white body frame holding the web view between
 * them. Optional corner buttons and overlay bars sit on top. A ViewAdapter supplies each piece,
 * and createView leaves the head, tail and body containers in public fields for later access.
 */
package com.nhn.android.inappwebview.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nhn.android.baseui.ScreenInfo;

/**
 * 기본 layout 생성용 객체
 */
public class DefaultLayoutCreater {
	/**
	 * Supplies the pieces createView places, and each getter may return null to leave its piece
	 * out. Only getHeadView, getTailView and getBodyView receive a non-null argument from
	 * createView.
	 */
	public interface ViewAdapter {
		public View getHeadView(View oldview);

		public View getTailView(View oldview);

		public View getBodyView(View oldview, View oldbodyview);

		public View getOverayHeadView(View oldview);

		public View getOverayTailView(View oldview);

		public View getLeftButton(View button);

		public View getRightButton(View button);

	}

	/**
	 * These ids let the body's BELOW and ABOVE rules point at the head and tail siblings.
	 */
	public static final int ID_HEAD_VIEW = 0x8FFF0001;
	public static final int ID_TAIL_VIEW = 0x8FFF0002;
	public static final int ID_BODY_VIEW = 0x8FFF0003;

	public FrameLayout headView = null;
	public FrameLayout tailView = null;
	public FrameLayout bodyView = null;

	int topMargin = 0;

	/**
	 * layout creater
	 * 
	 * @param context
	 *            issued context
	 * @param webview
	 *            issued webview
	 * @param adapter
	 *            issued {@link ViewAdapter}
	 * @return created layout
	 */
	public View createView(Context context, View webview, ViewAdapter adapter) {

		RelativeLayout.LayoutParams params;
		RelativeLayout base = new RelativeLayout(context);

		headView = new FrameLayout(context);
		tailView = new FrameLayout(context);
		
		View headViewToolBar = adapter.getHeadView(headView);
		View tailViewToolBar = adapter.getTailView(tailView);
		View overayHeadView = adapter.getOverayHeadView(null);
		View overayTailView = adapter.getOverayTailView(null);

		if (headViewToolBar != null) {
			headView.addView(headViewToolBar, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			headView.setVisibility(View.VISIBLE);
		} else {
			// A missing toolbar hides its container with GONE, so it takes no height and the body
			// reaches that edge.
			headView.setVisibility(View.GONE);
		}

		if (tailViewToolBar != null) {
			tailView.addView(tailViewToolBar, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			tailView.setVisibility(View.VISIBLE);
		} else {
			tailView.setVisibility(View.GONE);
		}

		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The rules name the head and tail by id, and RelativeLayout resolves them among siblings
		// at layout time. So the ids set below and the later addView calls still take effect.
		params.addRule(RelativeLayout.BELOW, ID_HEAD_VIEW);
		params.addRule(RelativeLayout.ABOVE, ID_TAIL_VIEW);
		
		headView.setId(ID_HEAD_VIEW);
		tailView.setId(ID_TAIL_VIEW);

		// The adapter's body must be a FrameLayout or null, since any other view type makes this
		// cast throw. When the adapter returns a body, placing the web view inside it is left to
		// the adapter.
		bodyView = (FrameLayout) adapter.getBodyView(base, webview);
		if(bodyView!=null)
		{
			bodyView.setId(ID_BODY_VIEW);
			bodyView.setBackgroundColor(Color.WHITE);
			base.addView(bodyView,params);
		}else
		{
			bodyView = new FrameLayout(context);
			bodyView.setId(ID_BODY_VIEW);
			bodyView.setBackgroundColor(Color.WHITE);
			base.addView(bodyView,params);
			bodyView.addView(webview);
		}
		

		/**
		 * add left,right layer button
		 */
		View leftView = adapter.getLeftButton(null);
		// A button without layout params is pinned bottom-left by default, and one that already
		// has params keeps them.
		if (leftView != null) {
			if (leftView.getLayoutParams() == null) {
				params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				base.addView(leftView, params);
			} else {
				base.addView(leftView);
			}
		}

		View rightView = adapter.getRightButton(null);
		if (rightView != null) {
			if (rightView.getLayoutParams() == null) {
				params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				// Only the right button gets 10dp bottom and right margins, converted to pixels by
				// ScreenInfo.
				params.bottomMargin = ScreenInfo.dp2px(10.0f);
				params.rightMargin = ScreenInfo.dp2px(10.0f);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				base.addView(rightView, params);
			} else {
				base.addView(rightView);
			}
		}

		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		// The head and tail are added after the body and buttons, so they draw above them where
		// they overlap.
		base.addView(headView, params);

		// 하단 주소표시줄 part
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		base.addView(tailView, params);

		// Overlay bars are added last so they draw over the head and tail. setLayoutParams
		// replaces any params the adapter gave them.
		if (overayHeadView != null) {
			params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			overayHeadView.setLayoutParams(params);
			base.addView(overayHeadView);
		}

		if (overayTailView != null) {
			params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			overayTailView.setLayoutParams(params);
			base.addView(overayTailView);
		}
		return base;
	}

}
