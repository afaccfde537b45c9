/*
 * Receives the Alipay result string on the handler's thread and chooses the next billing step. A
 * status of 9000 builds a ConfirmInfo from the owner plugin's reservation and starts a VerifyTask,
 * and any other status is reported as a purchase failure through the owner's manager.
 */
package jp.quatenex.common.android.billing.alipay;

import android.os.Handler;
import android.os.Message;

import jp.quatenex.common.android.billing.BillingError;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;
import jp.quatenex.common.android.billing.task.VerifyTask;

class AlipayResultHandler extends Handler {
	final AlipayPlugin owner;
	
	AlipayResultHandler(AlipayPlugin owner) {
		this.owner = owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
        String result = (String) msg.obj;
        int resultStatus = AlipayResultParser.parseResultStatus(result);
        
        AlipayPlugin.logger.debug("resultStatus " + resultStatus);
        if (resultStatus == 9000) {
        	// The raw result string is sent as the signed data, with an empty signature and
        	// iabVersion; owner.payRequest must already be set by onPurchaseStart.
        	ConfirmInfo ConfirmInfo = new ConfirmInfo(
        			owner.payRequest.getPendingToken(),
        			owner.payRequest.getNhnOrderId(),
        			owner.payRequest.purchaseInfo.userHash,
        			result,
        			"",
        			PaymentGateway.ALIPAY,
        			"");
        	
        	new VerifyTask(ConfirmInfo).execute();
        } else {
    		owner.manager.sendFailResult(new BillingError(3, 1, "Purchase Fail " + resultStatus));
        }
    }
}
