package com.peldatia.android.linedeco.ui.more;

/**
 * 로그인 후 새로 원래의 상세를 보여주는 작업.
 */
class ShowDetailRunnable implements Runnable {
    /**
     * Re-shows the detail of the owner's stored moreType after login.
     */
    final MoreDetailActivity owner;

    ShowDetailRunnable(MoreDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showMoreDetail(owner.moreType);
    }
}
