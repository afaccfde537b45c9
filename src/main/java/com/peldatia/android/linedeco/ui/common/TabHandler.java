/*
 * Converts between tab navigation paths and TabTagQueue objects for nested TabHost screens. The
 * build methods make a queue from a deep-link scheme plus the server's tab list, from a fragment's
 * position, or for a collection sub tab, while getCurrentTabQueue reads the path now on screen.
 * changeTab consumes a queue one level at a time and polls it as it goes, so the queue passed in
 * is drained.
 */
package com.peldatia.android.linedeco.ui.common;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.util.FragmentUtils;

import java.util.List;

public class TabHandler {
    /**
     * e.g. wallpaper/popular
     * 탭의 노출 위치를 변경함
     * @param tabHost
     * @param fragmentManager
     * @param tabQueue
     */
    public static void changeTab(TabHost tabHost, android.support.v4.app.FragmentManager fragmentManager, TabTagQueue tabQueue) {
        if (tabQueue.hasNext()) {
            String tag = tabQueue.poll();
            tabHost.setCurrentTabByTag(tag);

            // Pending transactions are flushed so the fragment for the selected tab exists before
            // findFragmentByTag looks it up. NullPointerException and IllegalStateException from
            // the flush are caught so the lookup still runs.
            try{
                if (!fragmentManager.isDestroyed()) {
                    fragmentManager.executePendingTransactions();
                }
            }catch(NullPointerException e) {
                com.nhncorp.nelo2.android.s.c("TabHandler_changeTab_mFragmentManager.executePendingTransactions", e.getMessage());
            } catch(IllegalStateException e) {
                com.nhncorp.nelo2.android.s.c("TabHandler_changeTab_mFragmentManager.executePendingTransactions", e.getMessage());
            }

            // A fragment not built yet (its tab host is not on screen) gets the remaining tags once
            // it has built its sub tabs. A fragment that is not a holder drops them.
            android.support.v4.app.Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
            if (currentFragment instanceof TabTagQueueHolder && currentFragment.getView() != null) {
                ((TabTagQueueHolder) currentFragment).setTabTagQueue(tabQueue);
            } else if (tabQueue.hasNext()) {
                // The runnable receives the tag just selected and the rest of the queue, and runs
                // later from the TabHost's message queue.
                tabHost.post(new TabQueueRunnable(fragmentManager, tag, tabQueue));
            }
        }
    }

    /**
     * Returns the current tab's tag, followed by the inner path of the selected fragment when that
     * fragment is a TabTagQueueHolder; otherwise only the one tag.
     */
    public static TabTagQueue getCurrentTabQueue(TabHost tabHost, android.support.v4.app.FragmentManager fragmentManager) {
        try{
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.executePendingTransactions();
            }
        }catch(NullPointerException e) {
            com.nhncorp.nelo2.android.s.c("TabHandler_getCurrentTabTag_mFragmentManager.executePendingTransactions", e.getMessage());
        } catch(IllegalStateException e) {
            com.nhncorp.nelo2.android.s.c("TabHandler_getCurrentTabTag_mFragmentManager.executePendingTransactions", e.getMessage());
        }

        // If getCurrentTabTag returns null, the queue's head is null and hasNext treats the whole
        // queue as empty.
        TabTagQueue tabQueue = TabTagQueue.obtain();
        String currentFragmentTag = tabHost.getCurrentTabTag();
        tabQueue.addTag(currentFragmentTag);

        Fragment currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag);
        if (currentFragment instanceof TabTagQueueHolder) {
            // appendAll polls the holder's queue, so the object it returned ends up emptied, or
            // stopped at its first null tag.
            tabQueue.appendAll(((TabTagQueueHolder) currentFragment).getTabTagQueue());
        }

        return tabQueue;
    }

    /**
     * Builds the path to a fragment: the parent holder's path first, then the fragment's own tag.
     * For example, parent path A plus tag B gives toString "A/B/", and an invalid fragment yields
     * an empty queue.
     */
    public static TabTagQueue buildFragmentQueue(Fragment fragment) {

        TabTagQueue tabQueue = TabTagQueue.obtain();

        if(FragmentUtils.isFragmentValid(fragment.getActivity(), fragment) == true){
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof TabTagQueueHolder) {
                tabQueue.appendAll(((TabTagQueueHolder) parentFragment).getParentTabTagQueue());
            }
            tabQueue.addTag(fragment.getTag());
        }

        return tabQueue;
    }

    public static TabTagQueue buildTabQueue(Scheme scheme, BaseTabList tabInfoList, DecoType decoType){
        TabTagQueue tabQueue;

        // Missing scheme info or a missing tab list falls back to a one-level queue holding the
        // given decoType's tag, or to an empty queue when decoType is null too.
        if (scheme == null || scheme.getSchemeInfo() == null || scheme.getSchemeInfo().getDecoType() == null || tabInfoList == null) {
            tabQueue = TabTagQueue.obtain();
            if(decoType != null) {
                tabQueue.addTag(decoType.getTag());
            }

        } else {
            DecoType decoTypeScheme = scheme.getSchemeInfo().getDecoType();
            BaseTabList.TabInfo tabInfo = findTabInfo(decoTypeScheme, tabInfoList);

            // Without topic tab info, the scheme's topic tag is added, but only when the decoType
            // argument is non-null.
            if(tabInfo == null) {
                tabQueue = TabTagQueue.obtain();
                if(decoType != null){
                    tabQueue.addTag(decoTypeScheme != null ? decoTypeScheme.getTag() : decoType.getTag());
                }
            }else{

                List<BaseTabList.TabSubInfo> subTabList = tabInfo.getSubTabs();
                // Compares the link URL with each sub tab's scheme by prefix, and the first match
                // in list order wins.
                BaseTabList.TabSubInfo subTabInfo = findSubTab(scheme.getLinedecoUrl(), tabInfo);

                tabQueue = TabTagQueue.obtain();

                //Topic Tab
                tabQueue.addTag(decoTypeScheme.getTag());
                //Sub Tab
                if(subTabInfo != null) {
                    tabQueue.addTag(String.valueOf(subTabInfo.getTabSeq()));
                }else if(subTabList != null && tabInfo.getDefaultTabIndex() >= 0 && tabInfo.getDefaultTabIndex() < subTabList.size()){
                    // No URL match falls back to the default index. A null sub-tab list or an
                    // out-of-range index adds only the topic tag. Example: topic tag, then "3" for tabSeq 3.
                    tabQueue.addTag(String.valueOf(subTabList.get(tabInfo.getDefaultTabIndex()).getTabSeq()));
                }
            }
        }
        return tabQueue;
    }

    /**
     * Holds at most the sequence number of the first collection-type sub tab, with no topic tag.
     * Missing tab info or no such sub tab gives an empty queue.
     */
    public static TabTagQueue buildCollectionQueue(DecoType decoType, BaseTabList baseTabList){

        TabTagQueue tabQueue = TabTagQueue.obtain();
        BaseTabList.TabInfo tabInfo = findTabInfo(decoType, baseTabList);

        if(tabInfo == null) {
            return tabQueue;
        }

        for(BaseTabList.TabSubInfo subTab : tabInfo.getSubTabs()) {
            if(subTab.getTabType() == TabType.COLLECTION.getTabTypeNo()) {
                tabQueue.addTag(String.valueOf(subTab.getTabSeq()));
                break;
            }
        }

        return tabQueue;
    }

    /**
     * Maps WALLPAPER, THEME and WIDGETPACK to the list's wallpaper, icon pack and widget pack
     * entries, and any other type gives null. decoType must be non-null, because a switch on a
     * null enum throws NullPointerException.
     */
    private static BaseTabList.TabInfo findTabInfo(DecoType decoType, BaseTabList baseTabList){
        BaseTabList.TabInfo value = null;
        switch (decoType) {
            case WALLPAPER:
                value = baseTabList.getWallpaper();
                break;
            case THEME:
                value = baseTabList.getIconpack();
                break;
            case WIDGETPACK:
                value = baseTabList.getWidgetpack();
                break;
        }
        return value;
    }

    /**
     * A null URL, missing tab info or an empty sub-tab list gives null.
     */
    public static BaseTabList.TabSubInfo findSubTab(String url, BaseTabList.TabInfo tabInfo) {
        BaseTabList.TabSubInfo value = null;

        if(tabInfo == null || tabInfo.getSubTabs() == null || tabInfo.getSubTabs().size() == 0) {
            return value;
        }

        for (BaseTabList.TabSubInfo item : tabInfo.getSubTabs()) {
            if (url != null && url.startsWith(item.getScheme())) {
                value = item;
                break;
            }
        }

        return value;
    }
}
