/*
 * Checks the request layer through ApiManager: a call made without a session fails with the
 * server's code turned into an ErrorType, a social join stores the session cookie in
 * PreferenceHelper, and the next call sends that cookie back. A second test fetches the guide
 * notice through the host used for help pages.
 */
package com.peldatia.android.linedeco.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.SocialAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request layer: the session cookie both ways, the server's own result codes, and the hosts of the LOCAL mode. */
@RunWith(RobolectricTestRunner.class)
public class ApiTransportTest extends WithContentServer {

    @Test
    public void sessionCookieIsKeptAndSentAndServerCodesBecomeErrorTypes() throws Exception {
        Answer<BaseUser> anonymous = new Answer<>();
        ApiManager.fetchCurrentUser(anonymous);
        // Nobody has signed in yet, so the server refuses; Answer.error waits for the reply and,
        // unlike get, does not fail on an error.
        assertEquals(ErrorType.UNAUTHORIZED, anonymous.error());

        SocialAccount account = new SocialAccount(LoginProvider.FACEBOOK);
        account.setOpenId("transport-test");
        account.setAccessToken("token");
        Answer<BaseUser> joined = new Answer<>();
        ApiManager.fetchUserByBi(LoginProvider.FACEBOOK, account, null, joined);
        String billingId = joined.get().getBillingId();
        // The stored session is the whole cookie pair, name and value, and the assertion message
        // shows it if the prefix check fails.
        assertTrue(PreferenceHelper.getAuthSessionId(), PreferenceHelper.getAuthSessionId().startsWith("session="));

        Answer<BaseUser> me = new Answer<>();
        ApiManager.fetchCurrentUser(me);
        // The same billing id as the join's answer shows the second request was made as the joined
        // user, that is, with the stored cookie.
        assertEquals(billingId, me.get().getBillingId());
    }

    @Test
    public void guideNoticeComesFromTheHelpHostWithItsPort() throws Exception {
        Answer<BaseGuide> guide = new Answer<>();
        ApiManager.fetchGuide(RuntimeEnvironment.getApplication(), "554", guide);
        assertEquals("<p>Welcome to the app. New packs arrive every week.</p>", guide.get().getNotice().getContents());
    }
}
