/*
 * Fields shared by every analytics upload: market channel, user and device identifiers, hardware
 * and OS facts, network type, login mode and user status. Each is a public field with a setter
 * that only assigns. Fields can be written directly or through their setters with the same result.
 */
package com.galnovel.statistics.bean;

public class BaseUploadEvent {
    /**
     * Every string field starts as null, and nothing here fills any of them, so callers must set
     * each value they need.
     */
    public String app_market;
    public String uuid;
    public String platform;
    public String client_version;
    public String device_name;
    public String device_hardware;
    public String device_serial;
    public String device_id;
    public String device_model;
    public String os_version;
    public String network_type;
    public String device_imei;
    public String device_board;
    public String device_display;
    public String device_iccid;
    public String cpu_id;
    public String device_meid;
    public String device_imsi;
    public String device_resolution;
    public String wifi_mac;
    public String login_mode;
    public String gender;
    /**
     * The new-user and paying-user flags are strings, not booleans; their values are whatever the
     * caller writes.
     */
    public String is_new_user;
    public String is_pay_user;
    /**
     * Each setter stores its argument as given, without checks or conversion, so null and empty
     * values are kept.
     */
    public void setApp_market(String app_market) { this.app_market = app_market; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setClient_version(String client_version) { this.client_version = client_version; }
    public void setDevice_name(String device_name) { this.device_name = device_name; }
    public void setDevice_hardware(String device_hardware) { this.device_hardware = device_hardware; }
    public void setDevice_serial(String device_serial) { this.device_serial = device_serial; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public void setDevice_model(String device_model) { this.device_model = device_model; }
    public void setOs_version(String os_version) { this.os_version = os_version; }
    public void setNetwork_type(String network_type) { this.network_type = network_type; }
    public void setDevice_imei(String device_imei) { this.device_imei = device_imei; }
    public void setDevice_board(String device_board) { this.device_board = device_board; }
    public void setDevice_display(String device_display) { this.device_display = device_display; }
    public void setDevice_iccid(String device_iccid) { this.device_iccid = device_iccid; }
    public void setCpu_id(String cpu_id) { this.cpu_id = cpu_id; }
    public void setDevice_meid(String device_meid) { this.device_meid = device_meid; }
    public void setDevice_imsi(String device_imsi) { this.device_imsi = device_imsi; }
    public void setDevice_resolution(String device_resolution) { this.device_resolution = device_resolution; }
    public void setWifi_mac(String wifi_mac) { this.wifi_mac = wifi_mac; }
    public void setLogin_mode(String login_mode) { this.login_mode = login_mode; }
    public void setGender(String gender) { this.gender = gender; }
    public void setIs_new_user(String is_new_user) { this.is_new_user = is_new_user; }
    public void setIs_pay_user(String is_pay_user) { this.is_pay_user = is_pay_user; }
    /**
     * product_line is the only int field, so when never set it is 0, whereas unset string fields
     * are null.
     */
    public int product_line;
    public void setProduct_line(int product_line) { this.product_line = product_line; }
}
