/*
 * Names the fragment class that each share target opens, by its fully qualified name, and whether
 * that target is an invite flow. Both invite targets point at LineFriendInviteFragment and carry
 * the same flag, so only the constant itself tells them apart.
 */
package com.peldatia.android.linedeco.share.line;

import com.peldatia.android.linedeco.ui.share.line.LineFriendInviteFragment;
import com.peldatia.android.linedeco.ui.share.line.LineFriendsSelectFragment;
import com.peldatia.android.linedeco.ui.share.line.LineShareSendFragment;

public enum LineShareTarget {
    LINE_FRIENDS_SELECT(LineFriendsSelectFragment.class.getName(), false),
    INSTANCE_ITEM_SHARE(LineShareSendFragment.class.getName(), false),
    EVENT_INVITE_FRIENDS(LineFriendInviteFragment.class.getName(), true),
    NO_EVENT_INVITE_FRIENDS(LineFriendInviteFragment.class.getName(), true);

    private String className;
    private boolean invite;

    private LineShareTarget(String className, boolean invite) {
        this.className = className;
        this.invite = invite;
    }

    public String getClassName() {
        return className;
    }

    public boolean isInvite() {
        return invite;
    }
}
