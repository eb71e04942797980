/*
 * Describes one delivery address: ids for the address and the user, the consignee, the province,
 * city and district each in two fields (one plain, one Text), the street address, the mobile
 * number and a best time, plus a default marker. All fields are strings and are read through
 * getters.
 */
package com.app.shanjiang.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

public class AddressData implements Serializable {
    public String addressId;
    public String userId;
    public String consignee;
    public String province;
    public String city;
    public String district;
    public String provinceText;
    public String cityText;
    public String districtText;
    public String address;
    public String mobile;
    public String bestTime;
    public String getAddressId() { return addressId; }
    public String getUserId() { return userId; }
    public String getConsignee() { return consignee; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getProvinceText() { return provinceText; }
    public String getCityText() { return cityText; }
    public String getDistrictText() { return districtText; }
    public String getAddress() { return address; }
    public String getMobile() { return mobile; }
    public String getBestTime() { return bestTime; }
    @JSONField(name = "default")
    public String defaultAddress;
    public String getDefaultAddress() { return defaultAddress; }
}
