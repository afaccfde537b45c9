/*
 * Location search screen whose collaborators are injected through setters. onCreateView binds the
 * views, puts a search icon into the hint, wires whichever item and click listeners were set
 * beforehand and shows the keyboard; setLocationManager must come after it, since it attaches the
 * PlaceAdapter, key listener, clear listener and text watcher to those views. Typing, Enter or
 * Search all route through filterLocations to the adapter's Filter, and onViewCreated connects the
 * search helper if one was set.
 */
package com.peldatia.android.linedeco.weather.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.FontManager;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.weather.controller.WeatherLocationHelper;
import com.peldatia.towel.location.PlaceAdapter;

public class WeatherLocationSearchFragment extends Fragment {

    private static final String TAG = WeatherLocationSearchFragment.class.getSimpleName();

    /**
     * Package-visible so the listener classes of this package can read and change them; null until
     * onCreateView runs.
     */
    EditText searchInput;
    ListView locationList;
    LinearLayout guideContainer;
    private ImageButton backButton;
    private Button currentLocationButton;
    ImageButton clearButton;

    /**
     * Shared by the current-location and back buttons, so the listener has to tell them apart by
     * the clicked view.
     */
    private View.OnClickListener clickListener;

    private PlaceAdapter locationManager;
    private AdapterView.OnItemClickListener itemClickListener;

    private WeatherLocationHelper searchListener;

    public WeatherLocationSearchFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_widget_location_search_fragment, container, false);
        backButton = (ImageButton) view.findViewById(R.id.button_back);
        searchInput = (EditText) view.findViewById(R.id.location_search_view);
        locationList = (ListView) view.findViewById(R.id.location_list);
        currentLocationButton = (Button) view.findViewById(R.id.current_location);
        clearButton = (ImageButton) view.findViewById(R.id.button_clear);
        guideContainer = (LinearLayout) view.findViewById(R.id.guide_container);

        searchInput.setTypeface(FontManager.getRobotoRegular(getContext()));
        // The layout must give the input a hint, since getHint() is dereferenced.
        setSearchHint(searchInput.getHint().toString());

        // Listeners are read only here, so setters called after view creation never reach the
        // views.
        if (itemClickListener != null) {
            locationList.setOnItemClickListener(itemClickListener);
        }

        if (currentLocationButton != null) {
            currentLocationButton.setOnClickListener(clickListener);
        }
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        }

        if (clearButton != null) {
            // Replaced by ClearInputClickListener once initListeners runs; both clear the input.
            clearButton.setOnClickListener(new ClearSearchClickListener(this));
        }

        KeyboardUtils.showKeyboard(getContext(), searchInput);
        return view;
    }

    private void setSearchHint(String hint) {
        Drawable searchIcon = getResources().getDrawable(R.drawable.btn_search_normal2);
        if (searchIcon != null) {
            // puts the search icon in front of the hint text, sized to the text
            SpannableStringBuilder builder = new SpannableStringBuilder("   " + hint);
            // Icon height is 1.25 times the text size and width 0.91 of that: 40px text gives a 45
            // by 50 icon, 45.5 truncated.
            int height = (int) (searchInput.getTextSize() * 1.25);
            searchIcon.setBounds(0, 0, (int) (height * 0.91), height);
            ImageSpan span = new ImageSpan(searchIcon);
            // The icon replaces the middle of the three leading spaces, so one space sits on each
            // side of it.
            builder.setSpan(span, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchInput.setHint(builder);
        }
    }


    /**
     * Dereferences searchInput and clearButton, so the view must exist; each call adds one more
     * SearchTextWatcher.
     */
    private void initListeners() {
        if (locationManager != null) {
            locationList.setAdapter(locationManager);
        }
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    final void filterLocations(String keyword) {
        // A null keyword means the current input text, which is how SearchKeyListener refilters.
        if (keyword == null && searchInput != null) {
            keyword = searchInput.getText().toString();
        }

        if (locationManager != null) {
            // Filter.filter runs the matching off the main thread and publishes results to the
            // adapter later.
            locationManager.getFilter().filter(keyword);
        }
    }

    public void setLocationManager(PlaceAdapter locationManager) {
        storeLocationManager(locationManager);
        initListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a helper set before view creation gets connected.
        if (searchListener != null) {
            searchListener.connect();
        }
    }

    private void storeLocationManager(PlaceAdapter locationManager) {
        this.locationManager = locationManager;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Setting text triggers the SearchTextWatcher once it is attached, which refilters and updates
     * the views.
     */
    public void setSearchText(String cityName) {
        if (searchInput != null) {
            searchInput.setText(cityName);
        }
    }

    public void setSearchListener(WeatherLocationHelper searchListener) {
        this.searchListener = searchListener;
    }
}
