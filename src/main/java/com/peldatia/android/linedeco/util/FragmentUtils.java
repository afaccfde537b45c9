/*
 * Two helpers for support-library fragments. One tells whether a fragment is attached, shown and
 * has a view inside an activity that is not finishing. The other removes every fragment a manager
 * holds in one transaction.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {

    public static boolean isFragmentValid(Activity activity, Fragment fragment) {
        boolean ret = true;

        do {
            if (activity == null || fragment == null) {
                ret = false;
                break;
            }

            // 이 엑티비티가 종료되는 중이거나
            if (activity.isFinishing()) {
                ret = false;
                break;
            }

            // 프래그먼트가 Attach 출력 내용이 없으면
            if (fragment.isAdded() == false || fragment.isHidden() || fragment.getView() == null) {
                ret = false;
                break;
            }
        } while (false);

        return ret;
    }

    public static void removeAllFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        List<Fragment> fragList = fragmentManager.getFragments();
        if (fragList != null && fragList.size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragList.size(); ++i) {
                Fragment frag = fragList.get(i);
                if (frag != null) {
                    ft.remove(frag);
                }
            }
            try {
                // Commits with state loss allowed, so the removal can still run after state is
                // saved. An IllegalStateException is swallowed, and the fragments then stay in
                // place.
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
            }
        }
    }
}
