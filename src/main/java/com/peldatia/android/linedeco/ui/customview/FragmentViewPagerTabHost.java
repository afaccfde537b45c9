/*
 * Keeps a TabHost and a ViewPager of fragment pages in step. Each tab spec gets placeholder
 * content, and its real fragment content goes into a TabPagerAdapter in the same order as the
 * tabs. Choosing a tab moves the pager through onTabChanged, and selecting a page sets the current
 * tab, which comes back through onTabChanged too. initPager must run before tabs are added or tags
 * are read, because it creates the adapter and finds the pager and the scroll tab strip.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPagerTabHost extends TabHost implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener, TabHostAccessor {

	static final String logTag = FragmentViewPagerTabHost.class.getSimpleName();

	private TabPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private ScrollTabWidgetContainer scrollTabWidget;

	private View bottomShadowView;

	private boolean autoHideScrollContainer;
	private OnTabChangeListener externalTabChangeListener;

	public FragmentViewPagerTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FragmentViewPagerTabHost(Context context) {
		super(context);
	}

	@Override
	public void clearAllTabs() {
		super.clearAllTabs();

		if (pagerAdapter != null) {
			// A new empty adapter over the same context and fragment manager replaces the old one,
			// and every fragment in that manager is removed, so the next added tab starts again at
			// index 0.
			pagerAdapter = new TabPagerAdapter(pagerAdapter.context, pagerAdapter.fragmentManager, this);
			viewPager.setAdapter(pagerAdapter);

			FragmentUtils.removeAllFragments(pagerAdapter.fragmentManager);

			if (autoHideScrollContainer) {
				// The count is now 0, so an auto-hiding strip and its shadow become GONE.
				setScrollTabWidgetVisibility(pagerAdapter.getCount() > 1 ? VISIBLE : GONE);
			}
		}
	}

	@Override
	public List<String> getTabTags() {
		List<String> tabTags = new ArrayList<String>();

		final List<TabEntry> tabs = pagerAdapter.tabs;
		for (int i = 0; i < tabs.size(); i++) {
			tabTags.add(tabs.get(i).tag);
		}

		return tabTags;
	}

	public void initPager(Context context, FragmentManager fragmentManager, int viewPagerId) {
		// TabHost needs setup before tabs can be added. The tab listener is registered through
		// super because this class's own setOnTabChangedListener only stores an outside listener.
		super.setup();

		super.setOnTabChangedListener(this);

		pagerAdapter = new TabPagerAdapter(context, fragmentManager, this);

		viewPager = (ViewPager) findViewById(viewPagerId);

		// Two pages on each side of the current one stay created.
		viewPager.setOffscreenPageLimit(2);

		viewPager.setAdapter(pagerAdapter);
		scrollTabWidget = (ScrollTabWidgetContainer) findViewById(R.id.tabs_scrollView);
		scrollTabWidget.setViewPager(viewPager);
		scrollTabWidget.setOnPageChangeListener(this);

		bottomShadowView = findViewById(R.id.bottom_shadow_view);
	}

	public void setAutoHideScrollContainerLessOneItem(boolean autoHideScrollContainer) {
		this.autoHideScrollContainer = autoHideScrollContainer;
	}

	public void addFragmentTab(TabSpec tabSpec, Class<? extends Fragment> fragmentClass, Bundle args, boolean isKeepFragment) {
		addTabWithFactory(tabSpec, new FragmentTabContent(this, fragmentClass), args, isKeepFragment);
	}

	public void addTabWithFactory(TabSpec tabSpec, TabContentHost factory, Bundle args, boolean isKeepFragment) {
		// TabHost needs content on every spec, so a placeholder factory is given while the pager
		// shows the real content.
		tabSpec.setContent(new DummyTabContentFactory(getContext().getApplicationContext()));
		// The adapter entry comes before addTab, because adding the first tab makes TabHost select
		// it, and onTabChanged then looks up the tag in the adapter's list.
		pagerAdapter.addTab(tabSpec, factory, args, isKeepFragment);
		addTab(tabSpec);

		if (autoHideScrollContainer) {
			// The strip shows only when there are two or more tabs: one tab hides it, and a second
			// tab shows it.
			setScrollTabWidgetVisibility(pagerAdapter.getCount() > 1 ? VISIBLE : GONE);
		}
	}

	public void setCurrentPosition(int pos, boolean smoothScroll) {
		// setOnTabChangedListener 를 해제함
		super.setOnTabChangedListener(null);
		// With the listener removed, setCurrentTab here does not reach onTabChanged, which would
		// move the pager again without the smoothScroll choice and notify the outside listener.
		viewPager.setCurrentItem(pos, smoothScroll);

		setCurrentTab(pos);

		// setOnTabChangedListener 를 다시 등록함
		super.setOnTabChangedListener(this);
	}

	public ViewPager getViewPager() {
		return this.viewPager;
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener listener) {
		externalTabChangeListener = listener;
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AppLog.debug(logTag, "fragment onDetachedFromWindow");

		removeDetachedFragments();
	}

	/**
	 * 사용 하지 않는 탭 컨텐츠 프래그먼트를 제거 함
	 */
	private void removeDetachedFragments() {
		final FragmentManager fragmentManager = pagerAdapter.fragmentManager;
		// Nothing is removed once the manager is destroyed. If any found fragment has no activity
		// or a finishing one, the method returns before committing, so no fragment is removed at
		// all.
		if (fragmentManager.isDestroyed()) {
			return;
		}

		final List<TabEntry> tabs = pagerAdapter.tabs;
		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (TabEntry tabEntry : tabs) {
			if (!tabEntry.detached) {
				final String tag = tabEntry.tag;

				final Fragment fragment = fragmentManager.findFragmentByTag(tag);
				if (fragment != null) {
					Activity activity = fragment.getActivity();
					if (activity == null || activity.isFinishing()) {
						return;
					}

					AppLog.debug(logTag, "fragment remove=" + fragment.toString());
					transaction.remove(fragment);
				}
			}
		}
		try {
			// Commits even after state has been saved; an IllegalStateException is only logged.
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			AppLog.debug(logTag, e.toString());
		}
	}

	public ScrollTabWidgetContainer getScrollTabWidgetContainer() {
		return this.scrollTabWidget;
	}

	public void setScrollTabWidgetVisibility(int visibility) {
		if (scrollTabWidget != null) {
			scrollTabWidget.setVisibility(visibility);
		}

		if (bottomShadowView != null) {
			bottomShadowView.setVisibility(visibility);
		}
	}

	/********************
	 * view pager callback
	 ********************/
	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override public void onPageSelected(int position) {
		// Selecting a different tab makes TabHost call onTabChanged, which sets the pager to the
		// page it already shows and notifies any outside listener.
		setCurrentTab(position);
	}

	@Override public void onPageScrollStateChanged(int state) {

	}

	/********************
	 * tab view callback
	 ********************/
	@Override public void onTabChanged(String tabId) {
		final int size = pagerAdapter.tabs.size();
		for (int i = 0; i < size; ++i) {
			// The loop continues after a match, so if two tabs share a tag the pager ends on the
			// later one.
			if (pagerAdapter.tabs.get(i).tag.equals(tabId)) {
				viewPager.setCurrentItem(i);
			}
		}

		// 외부에서 TabChangeListener 설정되어 있으면 세팅된 리스너 호출 함
		if (externalTabChangeListener != null) {
			externalTabChangeListener.onTabChanged(tabId);
		}
	}
}
