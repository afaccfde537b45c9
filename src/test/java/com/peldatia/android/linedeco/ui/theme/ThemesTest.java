/*
 * Covers the theme screens against the content server, using the find, tap, texts and waitFor
 * helpers from AppliersTest. The detail page shows a theme and sends Download to
 * ApplyThemeActivity for result 105. The main screen's theme tab and its COLLECTIONS sub tab open
 * details and collections, and a collection opens one of its themes. The paid cases include a sale
 * price the coins don't cover, a coin purchase, and a campaign app install that unlocks a theme
 * for free; the others cover a failed load that survives sign-in and a like. Themes are chosen by
 * sequence: 101 Pink Cats, 102 Green Forest with a campaign, 103 on sale, 104 Plain Grey for
 * coins.
 */
package com.peldatia.android.linedeco.ui.theme;

import static com.peldatia.android.linedeco.ui.applier.AppliersTest.find;
import static com.peldatia.android.linedeco.ui.applier.AppliersTest.tap;
import static com.peldatia.android.linedeco.ui.applier.AppliersTest.texts;
import static com.peldatia.android.linedeco.ui.applier.AppliersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.RealTabHost;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.applier.themeapplier.ApplyThemeActivity;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.newcard.NewCard;
import com.peldatia.android.linedeco.ui.newcard.manager.TabItemCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.TabThemeViewType;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackPurchaseTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Themes: the detail page, the lists and collections. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class ThemesTest extends WithContentServer {

    // Opens a theme's detail page and returns once the theme has loaded and the "Like" text is in
    // the window, which is when its content can be read.
    static ThemeDetailActivity openDetail(int themeSeq) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        intent.putExtras(ThemeDetailActivity.buildArgs(themeSeq, false));
        final ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.theme != null && find(detail.getWindow().getDecorView(), "Like") != null);
        return detail;
    }

    @Test
    public void detailShowsTheThemeAndDownloadOpensTheApplier() throws Exception {
        final ThemeDetailActivity detail = openDetail(101);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The checks for the theme's name, the "Studio Mint" text and its description are joined,
        // so a failure prints every text shown.
        assertTrue(shown.toString(), shown.contains("Pink Cats") && shown.contains("Studio Mint") && shown.contains("Cats on pink, for every screen."));

        tap(find(detail.getWindow().getDecorView(), "Download"));
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toApply = shadowOf(detail).getNextStartedActivityForResult();
        // Download opens the applier for a result with request code 105; the theme goes along as a
        // string in the "baseTheme" extra, which contains its name.
        assertEquals(105, toApply.requestCode);
        assertEquals(ApplyThemeActivity.class.getName(), toApply.intent.getComponent().getClassName());
        assertTrue(toApply.intent.getStringExtra("baseTheme").contains("Pink Cats"));
    }

    @Test
    public void themesTabOfTheMainScreenListsTheTopThemesAndTheCollections() throws Exception {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The five tabs appear only after the main screen has loaded, so they are waited for
        // before the tab at index 2 is clicked.
        waitFor(() -> main.getTabWidget() != null && main.getTabWidget().getTabCount() == 5);
        main.getTabWidget().getChildTabViewAt(2).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), "Pink Cats") != null);
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("TOP", "NEW", "Pink Cats")));
        tap(find(main.getWindow().getDecorView(), "Pink Cats"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened detail gets the tapped theme's sequence, 101 for Pink Cats, in "deco_seq".
        assertEquals(101, opened.getIntExtra("deco_seq", -1));

        // the COLLECTIONS sub tab lists the theme collections: a tap on one opens it
        tap(find(main.getWindow().getDecorView(), "COLLECTIONS"));
        waitFor(() -> find(main.getWindow().getDecorView(), "See all") != null);
        tap(find(main.getWindow().getDecorView(), "See all"));
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeCollectionsActivity.class.getName(), opened.getComponent().getClassName());
        // "See all" opens the collections screen for collection 13, the same collection opened by
        // createArguments below.
        assertEquals(13, opened.getIntExtra("collection_seq", -1));
    }

    @Test
    public void theThemeTabsClickedMoreCellOffersMoreCollections() {
        // Asks the theme tab's card manager for the card of the clicked "more" cell; null would
        // mean no card is registered for that view type.
        NewCard<?, ?> more = new TabItemCardManager(DecoType.THEME).getCard(TabThemeViewType.MORE_ITEM_CLICKED.ID);
        assertTrue(more != null);
        // Inflates the cell with no view to reuse, inside a fresh FrameLayout parent, at position
        // 0.
        View cell = more.getView(null, new FrameLayout(RuntimeEnvironment.getApplication()), 0, null, TabThemeViewType.MORE_ITEM_CLICKED);
        assertEquals("More collections", ((TextView) cell.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void collectionListsItsThemesAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeCollectionsActivity.class);
        intent.putExtras(ThemeCollectionsActivity.createArguments(13, false));
        final ThemeCollectionsActivity collection = Robolectric.buildActivity(ThemeCollectionsActivity.class, intent).setup().get();
        waitFor(() -> find(collection.getWindow().getDecorView(), "Green Forest") != null);
        assertTrue(texts(collection.getWindow().getDecorView()).contains("Forest Packs"));
        tap(find(collection.getWindow().getDecorView(), "Green Forest"));
        Intent opened = shadowOf(collection).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Green Forest in collection 13 opens the detail for sequence 102.
        assertEquals(102, opened.getIntExtra("deco_seq", -1));
    }

    @Test
    public void theFirstTapOnAThemeWallpaperOpensIt() throws Exception {
        final ThemeDetailActivity detail = openDetail(101);
        // The picture is the first clickable child of the tile that holds the "Sleeping Cat"
        // caption.
        ViewGroup tile = (ViewGroup) find(detail.getWindow().getDecorView(), "Sleeping Cat").getParent();
        View picture = null;
        for (int i = 0; i < tile.getChildCount() && picture == null; i++) {
            if (tile.getChildAt(i).isClickable()) picture = tile.getChildAt(i);
        }
        tap(picture);
        // One tap is enough to open the wallpaper's own detail screen.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aPaidThemeOnSaleNeedsTheCoinsTheUserLacksForItsSalePrice() throws Exception {
        SessionManager.clearSession();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_line_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton).performClick();
        waitFor(() -> SessionManager.isLoggedIn() && login.isFinishing()); // the sign-in has sent its login event

        // Theme 103 is on sale, and its price button shows both prices in one text.
        final ThemeDetailActivity detail = openDetail(103);
        // the sale of the home tab shows on the detail: 50 struck through, 25, and the time left beside its label
        waitFor(() -> find(detail.getWindow().getDecorView(), "50 25") != null && texts(detail.getWindow().getDecorView()).containsAll(List.of("On sale", "2 days left")));
        // A purchase baseline, compared after the tap to show that no purchase request went out.
        int purchases = server.count("purchase:103");
        tap(find(detail.getWindow().getDecorView(), "50 25"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog asks for 15 more coins, measured against the sale price of 25 rather than the
        // full 50.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You need 15 more coins. Buy coins now?"));
        // With too few coins, neither the applier is opened nor a purchase sent.
        assertEquals(null, shadowOf(detail).getNextStartedActivityForResult());
        assertEquals(purchases, server.count("purchase:103"));
    }

    @Test
    public void aSaleEndingInNinetyDaysShowsNinetyOneDaysLeft() {
        // The sale ends 90 days and one hour from now and reads as 91 days left, so a part day
        // counts as a whole day. The extra hour keeps the end past 90 days even though the clock
        // moves between the two reads.
        long ninetyDays = 90L * 24 * 60 * 60 * 1000;
        assertEquals("91 days left", DiscountType.getDiscountTimeString(System.currentTimeMillis() + ninetyDays + 60 * 60 * 1000));
    }

    /** Download on a theme the user may use opens the applier for it (request 105). */
    private static void downloadOpensTheApplier(ThemeDetailActivity detail, String name) throws Exception {
        waitFor(() -> find(detail.getWindow().getDecorView(), "Download") != null);
        tap(find(detail.getWindow().getDecorView(), "Download"));
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toApply = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(105, toApply.requestCode);
        assertEquals(ApplyThemeActivity.class.getName(), toApply.intent.getComponent().getClassName());
        assertTrue(toApply.intent.getStringExtra("baseTheme").contains(name));
    }

    @Test
    public void aPaidThemeIsBoughtWithCoinsAndThenApplied() throws Exception {
        // Signs in with the Facebook button through WidgetPackPurchaseTest, so the coin purchase
        // has an account.
        WidgetPackPurchaseTest.signIn(R.id.login_facebook_button);
        final ThemeDetailActivity detail = openDetail(104);
        waitFor(() -> detail.findViewById(R.id.btn_set_purchase) != null && detail.findViewById(R.id.btn_set_purchase).isShown());
        // Before purchase the page shows the buy button and no Download.
        assertEquals(null, find(detail.getWindow().getDecorView(), "Download"));
        tap(detail.findViewById(R.id.btn_set_purchase));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The baseline is taken once the purchase dialog shows and before it is confirmed, so only
        // the confirmation is counted.
        int purchases = server.count("purchase:104");
        ShadowDialog.getLatestDialog().findViewById(R.id.purchaseDialog_yesButton).performClick();
        // The confirmation toast has a custom view; a toast without one has a null view, hence the
        // checks before its texts are read.
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && texts(ShadowToast.getLatestToast().getView()).contains("Purchase complete"));
        assertEquals(purchases + 1, server.count("purchase:104"));
        downloadOpensTheApplier(detail, "Plain Grey");
    }

    @Test
    public void installingTheCampaignAppGivesThePaidThemeForFree() throws Exception {
        WidgetPackPurchaseTest.signIn(R.id.login_facebook_button);
        final ThemeDetailActivity detail = openDetail(102);
        waitFor(() -> detail.findViewById(R.id.btn_set_install_app) != null && detail.findViewById(R.id.btn_set_install_app).isShown());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Install the app to get this pack."));
        // The campaign loaded with the detail gives the package the install button sends to the
        // store.
        String app = detail.campaign.getPackageName();
        tap(detail.findViewById(R.id.btn_set_install_app));
        // The tap opens the store page for that package for a result, and Download stays hidden
        // until the app is there.
        assertEquals("market://details?id=" + app, shadowOf(detail).getNextStartedActivityForResult().intent.getDataString());
        assertEquals(null, find(detail.getWindow().getDecorView(), "Download"));

        // the store installs the app: the system tells of the new package
        detail.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app)));
        downloadOpensTheApplier(detail, "Green Forest");
        // The theme was unlocked by the install, so no purchase request for 102 was sent.
        assertEquals(0, server.count("purchase:102"));
    }

    @Test
    public void signingInAfterAThemeFailedToLoadKeepsItsScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        // Sequence 9999 is one the detail fails to load.
        intent.putExtras(ThemeDetailActivity.buildArgs(9999, false));
        final ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        // The state is read once loading has ended, then compared after sign-in to show that the
        // sign-in did not reload or replace the screen.
        waitFor(() -> detail.stateManager.getState() != EmptyViewState.LOADING);
        EmptyViewState shown = detail.stateManager.getState();
        WidgetPackPurchaseTest.signIn(R.id.login_line_button);
        assertEquals(shown, detail.stateManager.getState());
    }

    @Test
    public void likedThemeIsCountedAndListedOnMyPage() throws Exception {
        final ThemeDetailActivity detail = openDetail(103);
        // A like baseline, so the tap is shown to add exactly one.
        final int likes = server.count("favorite:103");
        tap(find(detail.getWindow().getDecorView(), "Like"));
        waitFor(() -> server.count("favorite:103") == likes + 1);

        // Opens the likes list of my page, where the liked themes are listed under THEMES.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivity.class).putExtra("moreDetailType", MenuType.LIKES);
        final MoreDetailActivity myLikes = Robolectric.buildActivity(MoreDetailActivity.class, intent).setup().get();
        waitFor(() -> find(myLikes.getWindow().getDecorView(), "Starry Night") != null);
        assertTrue(texts(myLikes.getWindow().getDecorView()).contains("THEMES"));
    }
}
