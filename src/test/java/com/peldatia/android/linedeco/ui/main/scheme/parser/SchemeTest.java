package com.peldatia.android.linedeco.ui.main.scheme.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a linedeco:// link is read: the page it names, its seq or tag, its flags, and what survives a parcel. */
@RunWith(RobolectricTestRunner.class)
public class SchemeTest {

    @Test
    public void aLinkNamesItsPageAndItsSeqOrTag() {
        // The "123" after wallpaper/new is read as the seq, and from=home sets isFromHome.
        // getLinedecoUrl returns the matched pattern with {seq} in place of the number.
        Scheme detail = new Scheme(Uri.parse("linedeco://wallpaper/new/123?from=home"));
        assertEquals(WallpaperSchemeType.WALLPAPER_NEW_DETAIL, detail.getSchemeInfo());
        assertEquals(123, detail.getSeq());
        assertTrue(detail.isFromHome());
        assertEquals("linedeco://wallpaper/new/{seq}", detail.getLinedecoUrl());

        // A non-numeric last segment under wallpaper/tag is kept as the tag, and hasSeq stays
        // false.
        Scheme tag = new Scheme(Uri.parse("linedeco://wallpaper/tag/cute"));
        assertEquals(WallpaperSchemeType.WALLPAPER_TAG_DETAIL, tag.getSchemeInfo());
        assertEquals("cute", tag.getTag());
        assertFalse(tag.hasSeq());

        assertEquals(CommonSchemeType.COLLECTION_DETAIL, new Scheme(Uri.parse("linedeco://collection/11")).getSchemeInfo());
        assertTrue(new Scheme(Uri.parse("linedeco://offerwall")).isOfferwallBoot());
        assertTrue(SchemeLauncher.isEventWebView(new Scheme(Uri.parse("linedeco://event/webview/3"))));
    }

    @Test
    public void aLinkWithASeqTooLongForANumberStillNamesItsPage() {
        // Twenty digits are beyond the range of a long (at most nineteen), yet the path still
        // matches the new-wallpaper pattern.
        Scheme detail = new Scheme(Uri.parse("linedeco://wallpaper/new/12345678901234567890"));
        assertEquals(WallpaperSchemeType.WALLPAPER_NEW_DETAIL, detail.getSchemeInfo());
        assertEquals("linedeco://wallpaper/new/{seq}", detail.getLinedecoUrl());
    }

    @Test
    public void aLinkToNoPageIsNotValidAndOnlyItsUriTravels() {
        // A host that matches no pattern leaves both the page type and the target null.
        Scheme unknown = new Scheme(Uri.parse("linedeco://nowhere/7"));
        assertNull(unknown.getSchemeInfo());
        assertNull(unknown.getTarget());
        assertFalse(SchemeLauncher.isValidScheme(unknown));

        Parcel parcel = Parcel.obtain();
        new Scheme(Uri.parse("linedeco://pack/12?fromNotification=true&endPageOnly=true")).writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel would start
        // after the written data.
        parcel.setDataPosition(0);
        Scheme copy = Scheme.CREATOR.createFromParcel(parcel);
        assertEquals(PackSchemeType.PACK_DETAIL, copy.getSchemeInfo());
        assertTrue(copy.isFromNotification() && copy.isEndPageOnly());
        assertEquals(12, copy.getSeq());
    }
}
