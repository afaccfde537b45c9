/*
 * Weather settings screen whose listeners are injected through setters before the view is created.
 * bindViews, run from onCreateView, looks up the views, preselects the temperature unit from
 * PreferenceHelper, fills the location name from WeatherManager's entry 0 and attaches the stored
 * listeners; the location name and current-location rows share one click listener. setLocationName
 * updates the label only once the view exists.
 */
package com.peldatia.android.linedeco.weather.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.widget.weather.WeatherManager;
import com.peldatia.towel.api.model.City;
import com.peldatia.towel.api.model.CurrentWeather;

public class WeatherSettingFragment extends Fragment {

    private TextView locationNameText;
    private RelativeLayout locationNameHolder;
    private RadioGroup tempTypeGroup;
    private RelativeLayout currentLocationHolder;

    private View.OnClickListener locationClickListener;
    private RadioGroup.OnCheckedChangeListener tempTypeListener;
    private CompoundButton.OnCheckedChangeListener toggleListener;

    private SwitchCompat toggleButton;

    public WeatherSettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_setting_fragment, container, false);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        locationNameHolder = (RelativeLayout) view.findViewById(R.id.location_name_holder);
        locationNameText = (TextView) view.findViewById(R.id.location_name);
        if (locationClickListener != null) {
            locationNameHolder.setOnClickListener(locationClickListener);
        }

        tempTypeGroup = (RadioGroup) view.findViewById(R.id.temp_type_choice_group);

        // 0 selects Celsius and any other stored value selects Fahrenheit.
        if (PreferenceHelper.getWeatherTempType() == 0) {
            tempTypeGroup.check(R.id.celsius);
        } else {
            tempTypeGroup.check(R.id.fahrenheit);
        }

        // Attaching after the initial check means the preselection does not call tempTypeListener;
        // only later changes do.
        if (tempTypeListener != null) {
            tempTypeGroup.setOnCheckedChangeListener(tempTypeListener);
        }

        //init current location city
        CurrentWeather currentWeather = WeatherManager.getInstance().getCity(0);
        if (currentWeather != null) {
            City city = currentWeather.getCity();
            if (city != null && locationNameText != null) {
                locationNameText.setText(city.getName());
            }
        }

        toggleButton = (SwitchCompat) view.findViewById(R.id.toggle_button);
        // A null toggleListener leaves the switch without a listener; its checked state is not set
        // here.
        toggleButton.setOnCheckedChangeListener(toggleListener);

        currentLocationHolder = (RelativeLayout) view.findViewById(R.id.current_location_setting_holder);
        // Reuses the same listener as the location name row, so both rows lead to the same
        // handler.
        currentLocationHolder.setOnClickListener(locationClickListener);
    }


    /**
     * Before onCreateView locationNameText is null and the name is dropped.
     */
    public void setLocationName(String name) {
        if (locationNameText != null) {
            locationNameText.setText(name);
        }
    }

    public void setLocationClickListener(View.OnClickListener locationClickListener) {
        this.locationClickListener = locationClickListener;
    }

    public void setTempTypeListener(RadioGroup.OnCheckedChangeListener tempTypeListener) {
        this.tempTypeListener = tempTypeListener;
    }

    public void setToggleListener(CompoundButton.OnCheckedChangeListener toggleListener) {
        this.toggleListener = toggleListener;
    }
}
