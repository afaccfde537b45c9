/*
 * Lazily created singleton that passes purchase-failure records to a new SubmitFailTask. It only
 * does so once the context, a non-empty userHash and the enabled flag are all in place; otherwise
 * both report methods do nothing.
 */
package jp.quatenex.common.android.billing.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.billing.task.SubmitFailTask;
import jp.quatenex.common.android.billing.util.StringUtil;

/**
 * 購入失敗に関する情報を製品側サーバーに送信するためのクラス。
 */
public class FailReporter {

	private static final Object LOCK = new Object();

	private static FailReporter instance;

	private Context context = null;

	private String userHash = "";

	private boolean enabled = false;

	private FailReporter() {
	}

	/**
	 * シングルトンインスタンスの取得。
	 */
	public static FailReporter getInstance() {
		// Creation happens under LOCK, so concurrent first calls all receive the same instance.
		synchronized (LOCK) {
			if (instance == null) {
				instance = new FailReporter();
			}
			return instance;
		}
	}

	/**
	 * 必要な情報がセットされた上で、この機能の利用予定があるかどうかの判定を行う。
	 */
	public boolean isAvailable() {
		return context != null && enabled && !StringUtil.isEmpty(userHash);
	}

	/**
	 * 購入失敗の情報を報告。
	 */
	public void report(PurchaseFailInfo fail) {
		if (isAvailable()) {
			// The single record is wrapped in a list so that all submission goes through
			// reportAll. A null record is still added, because reportAll checks only the list
			// itself.
			List<PurchaseFailInfo> list = new ArrayList<PurchaseFailInfo>();
			list.add(fail);
			reportAll(list);
		}
	}

	/**
	 * 複数の購入失敗情報をまとめて報告。
	 */
	public synchronized void reportAll(List<PurchaseFailInfo> fails) {
		// A null or empty list is ignored, and each non-empty batch starts exactly one task.
		if (isAvailable() && fails != null && fails.size() != 0) {
			new SubmitFailTask(context, userHash, fails).execute();
		}
	}
}
