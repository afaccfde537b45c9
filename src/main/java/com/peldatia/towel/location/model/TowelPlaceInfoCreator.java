/*
 * Rebuilds a TowelPlaceInfo from the layout written by TowelPlaceInfo.writeToParcel, reading
 * values in the same order. Most fields are derived again from the parceled Address through the
 * Address constructor. The parceled place id, type and locationType are then applied on top.
 */
package com.peldatia.towel.location.model;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

final class TowelPlaceInfoCreator implements Parcelable.Creator<TowelPlaceInfo> {

    @Override
    public TowelPlaceInfo createFromParcel(Parcel source) {
        int type;
        String placeId;
        String description;
        Double latitude;
        Double longitude;
        String locationName;
        String countryName;
        String localityName;
        String adminName;
        Address address;
        int locationType;

        // Every value must be read in writeToParcel's order, even the unused ones, because a
        // Parcel is read sequentially and the Address comes last.
        type = source.readInt();
        placeId = source.readString();
        description = source.readString();
        locationName = source.readString();
        latitude = source.readDouble();
        longitude = source.readDouble();
        locationType = source.readInt();
        countryName = source.readString();
        adminName = source.readString();
        localityName = source.readString();
        address = source.readParcelable(Address.class.getClassLoader());

        // locationName, description, latLng and the other name fields are rebuilt from the
        // parceled Address, not taken from the values read above. The type is TYPE_UNKNOWN until
        // setType runs below.
        TowelPlaceInfo towelPlaceInfo = new TowelPlaceInfo(address, TowelPlaceInfo.TYPE_UNKNOWN);

        if (placeId != null)
            towelPlaceInfo.setPlaceId(placeId);

        towelPlaceInfo.setType(type);
        // Replaces the locationType that the Address constructor derived with the parceled value.
        towelPlaceInfo.setLocationType(locationType);

        return towelPlaceInfo;
    }

    @Override
    public TowelPlaceInfo[] newArray(int size) {
        return new TowelPlaceInfo[size];
    }

}
