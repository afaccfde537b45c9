/*
 * Models one place suggestion and carries it between Android components as a Parcelable. Instances
 * come from one of three sources: a Places API prediction (place id and description), explicit
 * name, coordinates and description, or a platform Address. When built from an Address, the name,
 * description, coordinates and locationType are all derived from it. type records which source an
 * entry came from, and locationType records which Address field supplied locationName. Parceling
 * writes a fixed field order that TowelPlaceInfoCreator reads back, rebuilding most fields from
 * the parceled Address.
 */
package com.peldatia.towel.location.model;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Google Autocomplete place api의 요청 결과를 모델화
 */
public class TowelPlaceInfo implements Parcelable {

    private static final boolean DEBUG = false;
    private String TAG = TowelPlaceInfo.class.getSimpleName();

    /**
     * Google Places API를 통해서 얻는 장소 id
     */
    private String placeId;

    /**
     * 자동화완성되는 목록명 ex) 대한민국
     */
    private String description;

    /**
     * 장소 명
     */
    private String locationName;

    /**
     * 국가명
     */
    private String countryName;

    /**
     * 행정 구역명?
     */
    private String adminName;

    /**
     * 지역명
     */
    private String localityName;

    /**
     * 산하지역명?
     */
    private String subAdminName;

    /**
     * Copied from Address.getFeatureName; it is not written to a parcel.
     */
    private String featuredName;

    /**
     * 영문 장소 명
     */
    private String engLocationName;

    /**
     * type from PlaceAutocomplete
     */
    private int type = TYPE_UNKNOWN;

    /**
     * Holds one of the LOCATION_ constants, set by the fallback in getLocationNameFromAddress for
     * Address-built entries; it stays 0 (LOCATION_UNKNOWN) after the place id constructor.
     */
    private int locationType;

    /**
     * 위,경도
     */
    private LatLng latLng;

    /**
     * 현재 장소
     */
    public static final int TYPE_CURRENT_LOCATION = 0;
    /**
     * 지오코딩 결과
     */
    public static final int TYPE_GEO_CODING = 1;
    public static final int TYPE_UNKNOWN = -1;

    /**
     * Values for locationType, one for each Address field that getLocationNameFromAddress may fall
     * back to.
     */
    public static final int LOCATION_UNKNOWN = 0;
    public static final int LOCATION_COUNTRY = 1;
    public static final int LOCATION_ADMIN = 2;
    public static final int LOCATION_LOCALITY = 3;
    public static final int LOCATION_SUB_ADMIN = 4;
    public static final int LOCATION_FEATURED = 5;

    /**
     * Source Address, kept for parceling; it is null unless the entry was built from one or
     * setAddress was called.
     */
    private Address address;

    public TowelPlaceInfo(String placeId, String description, int type) {
        this.placeId = placeId;
        this.description = description;
        this.type = type;
    }

    public TowelPlaceInfo(String locationName, int locationType, LatLng latLng, String description, int type) {
        this.locationName = locationName;
        this.locationType = locationType;
        this.latLng = latLng;
        this.description = description;
        this.type = type;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns description, which the adapter rows display; it can be null.
     */
    @Override
    public String toString() {
        return description;
    }

    /**
     * The address must be non-null, because setPropertyFromAddress calls its methods directly
     * after the name lookup.
     */
    public TowelPlaceInfo(Address address, int type) {
        setPropertyFromAddress(address);
        this.type = type;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    private void setPropertyFromAddress(Address address) {
        this.address = address;
        this.locationName = getLocationNameFromAddress(address);
        this.countryName = address.getCountryName();
        this.adminName = address.getAdminArea();
        this.localityName = address.getLocality();
        this.subAdminName = address.getSubAdminArea();
        this.featuredName = address.getFeatureName();
        this.description = getDescriptionFromAddress(address);
        this.latLng = new LatLng(address.getLatitude(), address.getLongitude());
    }

    /**
     * Falls back through locality, admin area, sub-admin area, feature name and country, takes the
     * first non-empty one and sets locationType to match as a side effect. For example, an Address
     * with an empty locality and admin area "Ontario" gives "Ontario" with LOCATION_ADMIN. When
     * every earlier field is empty, the country name is returned as is, even if null or empty,
     * with LOCATION_COUNTRY.
     */
    private String getLocationNameFromAddress(Address address) {
        if (address == null) {
            return null;
        }

        String locationName = address.getLocality();
        locationType = LOCATION_LOCALITY;
        if (TextUtils.isEmpty(locationName)) {
            locationName = address.getAdminArea();
            locationType = LOCATION_ADMIN;
            if (TextUtils.isEmpty(locationName)) {
                locationName = address.getSubAdminArea();
                locationType = LOCATION_SUB_ADMIN;
                if (TextUtils.isEmpty(locationName)) {
                    locationName = address.getFeatureName();
                    locationType = LOCATION_FEATURED;
                    if (TextUtils.isEmpty(locationName)) {
                        locationName = address.getCountryName();
                        locationType = LOCATION_COUNTRY;
                    }
                }
            }
        }
        return locationName;
    }

    /**
     * Builds a comma-separated string of place, admin area and country, with the locality or else
     * the feature name as the first part. These checks test for null only, unlike the empty checks
     * in getLocationNameFromAddress. For example, locality "Ottawa", admin "Ontario" and country
     * "Canada" give "Ottawa, Ontario, Canada". With no locality or feature name the result is
     * "Ontario, Canada", with only a country it is "Canada", and with all four null it is null.
     */
    private String getDescriptionFromAddress(Address address) {
        String description = null;
        if (address == null) {
            return null;
        }

        if (address.getLocality() != null) {
            description = address.getLocality();
        }
        else {
            description = address.getFeatureName();
        }
        if (address.getAdminArea() != null) {
            if (address.getLocality() != null || address.getFeatureName() != null) {
                description += ", ";
            }
            if (address.getAdminArea() != null) {
                // The null guard covers the case where neither locality nor feature name was set,
                // so the admin area starts the string without a leading "null".
                description = (description == null ? "" : description) + address.getAdminArea();
            }
            else {
                description += address.getSubAdminArea();
            }
        }
        if (address.getCountryName() != null) {
            if (address.getLocality() != null || address.getFeatureName() != null || address.getAdminArea() != null
                    || address.getFeatureName() != null) {
                description += ", ";
            }
            description = (description == null ? "" : description) + address.getCountryName();
        }
        return description;
    }

    public String getEngLocationName() {
        return engLocationName;
    }

    public void setEngLocationName(String engLocationName) {
        this.engLocationName = engLocationName;
    }

    /**
     * Android's Parcelable contract needs this public static field named CREATOR to rebuild
     * instances.
     */
    public static final Creator<TowelPlaceInfo> CREATOR = new TowelPlaceInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * engLocationName is not written and is lost across a parcel; subAdminName and featuredName
     * come back only by way of the Address.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same layout as read by TowelPlaceInfoCreator.
        dest.writeInt(type);
        dest.writeString(placeId);
        dest.writeString(description);
        dest.writeString(locationName);
        // A missing latLng still writes two doubles of -1, so every later value stays where the
        // creator reads it; the creator does not use these two values.
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
        else {
            dest.writeDouble(-1);
            dest.writeDouble(-1);
        }
        dest.writeInt(locationType);
        dest.writeString(countryName);
        dest.writeString(adminName);
        dest.writeString(localityName);
        // Written last, so the creator must read every earlier value to reach it.
        dest.writeParcelable(address, flags);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public String getSubAdminName() {
        return subAdminName;
    }

    public void setSubAdminName(String subAdminName) {
        this.subAdminName = subAdminName;
    }

    public String getFeaturedName() {
        return featuredName;
    }

    public void setFeaturedName(String featuredName) {
        this.featuredName = featuredName;
    }
}
