/*
 * Checks how SectionAdapter maps flat adapter positions across its Header, Content and Footer
 * sections plus a loading row. A RecyclerView observer records the removal notices sent when the
 * loading row is turned off and when sections are cleared.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.peldatia.android.linedeco.bean.DecoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The section lists the home, bridge, my page and settings rows rest on: positions run through the sections in order. */
@RunWith(RobolectricTestRunner.class)
public class SectionAdapterTest {

    @Test
    public void sectionsMapToAdapterPositionsAndClearingRemovesTheirOwnRange() {
        SectionAdapter<String> adapter = new SectionAdapter<>(DecoType.HOME);
        List<String> removed = new ArrayList<>();
        // Records each removal as "start+count" and drops notices with a count of zero, so only
        // ranges that really went away are listed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                if (count > 0) removed.add(start + "+" + count);
            }
        });
        adapter.add(SectionType.Header, "banner");
        adapter.addAll(SectionType.Content, Arrays.asList("sale", "collections"));
        adapter.addAll(SectionType.Footer, Arrays.asList("more", "end"));
        // The loading row adds one position, which gives the six rows checked below: one header,
        // two content, two footer and one loading.
        adapter.setLoading(true);

        // Header takes position 0 and content 1 and 2, so position 3 starts the footer, position 4
        // is the footer's second row (section position 1), and position 2 is "collections".
        assertEquals(SectionType.Footer, adapter.getSection(3));
        assertEquals(1, adapter.toSectionPosition(4));
        assertEquals("collections", adapter.getItem(2));
        assertEquals(6, adapter.getItemCount());

        // Clearing only the footer reports its own range, positions 3 and 4, as "3+2", which
        // leaves the header, both content rows and the loading row.
        adapter.clear(SectionType.Footer);
        assertEquals(Arrays.asList("3+2"), removed);
        assertEquals(4, adapter.getItemCount());

        adapter.setLoading(false);
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
        // After the footer, the loading row is reported at position 3 as "3+1". The header then
        // goes at "0+1", and the content at "0+2", because it has moved to position 0 once the
        // header is gone.
        assertEquals(Arrays.asList("3+2", "3+1", "0+1", "0+2"), removed);
    }
}
