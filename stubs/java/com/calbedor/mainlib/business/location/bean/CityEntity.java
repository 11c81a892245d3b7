// Stand-in for the host app's city bean, returned by LocationProvinceCityActivity in its
// result Intent (hence Parcelable).
package com.calbedor.mainlib.business.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityEntity implements Parcelable {
    private final String id;
    private final String name;
    private final String type;
    private final String provinceId;
    private final String provinceName;

    public CityEntity(String id, String name, String type, String provinceId, String provinceName) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The display name: "全<province>" for a whole-province ("all_city") entry, else the name. */
    public String getNameShow() {
        return "all_city".equals(type) ? "全" + provinceName : name;
    }

    public String getType() {
        return type;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
    }

    public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel in) {
            return new CityEntity(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
