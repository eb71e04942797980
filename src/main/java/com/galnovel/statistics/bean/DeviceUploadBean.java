/*
 * The device-collection upload. It inherits every common field of BaseUploadEvent and adds
 * hardware, storage, CPU, carrier, camera, SIM and app facts, plus its own event id, log time and
 * user id. Every added field is a public string with a setter that only assigns.
 */
package com.galnovel.statistics.bean;

public class DeviceUploadBean extends BaseUploadEvent {
    public String collect_type;
    public String app_package_name;
    public String finger_print;
    public String radio;
    /**
     * Disk, memory and CPU values are strings, so their units and format are whatever the caller
     * writes.
     */
    public String free_disk_space;
    public String total_disk_space;
    public String mem_size;
    public String max_cpu_frequency;
    public String min_cpu_frequency;
    public String cpu_type;
    public String carrier_name;
    public String app_bundle_identifier;
    public String physical_cpu;
    /**
     * The status and presence fields are strings too, so they carry whatever values the caller
     * chooses rather than a checked true or false.
     */
    public String make_phone_status;
    public String touch_id_status;
    public String multi_touch;
    public String is_sim_installed;
    public String front_camera_status;
    public String rear_camera_status;
    public String tags;
    public String has_sdcard;
    public String rear_camera_flash_status;
    /**
     * These three fields belong to this bean only. BaseUploadEvent has none of them, and their
     * names match fields of ConvertAnaysls without being linked to them.
     */
    public String event_id;
    public String log_time;
    public String user_id;
    /**
     * Setters only assign, and nothing here fills a field, so any field left unset stays null. The
     * inherited int product_line stays 0 unless it is set.
     */
    public void setCollect_type(String collect_type) { this.collect_type = collect_type; }
    public void setApp_package_name(String app_package_name) { this.app_package_name = app_package_name; }
    public void setFinger_print(String finger_print) { this.finger_print = finger_print; }
    public void setRadio(String radio) { this.radio = radio; }
    public void setFree_disk_space(String free_disk_space) { this.free_disk_space = free_disk_space; }
    public void setTotal_disk_space(String total_disk_space) { this.total_disk_space = total_disk_space; }
    public void setMem_size(String mem_size) { this.mem_size = mem_size; }
    public void setMax_cpu_frequency(String max_cpu_frequency) { this.max_cpu_frequency = max_cpu_frequency; }
    public void setMin_cpu_frequency(String min_cpu_frequency) { this.min_cpu_frequency = min_cpu_frequency; }
    public void setCpu_type(String cpu_type) { this.cpu_type = cpu_type; }
    public void setCarrier_name(String carrier_name) { this.carrier_name = carrier_name; }
    public void setApp_bundle_identifier(String app_bundle_identifier) { this.app_bundle_identifier = app_bundle_identifier; }
    public void setPhysical_cpu(String physical_cpu) { this.physical_cpu = physical_cpu; }
    public void setMake_phone_status(String make_phone_status) { this.make_phone_status = make_phone_status; }
    public void setTouch_id_status(String touch_id_status) { this.touch_id_status = touch_id_status; }
    public void setMulti_touch(String multi_touch) { this.multi_touch = multi_touch; }
    public void setIs_sim_installed(String is_sim_installed) { this.is_sim_installed = is_sim_installed; }
    public void setFront_camera_status(String front_camera_status) { this.front_camera_status = front_camera_status; }
    public void setRear_camera_status(String rear_camera_status) { this.rear_camera_status = rear_camera_status; }
    public void setTags(String tags) { this.tags = tags; }
    public void setHas_sdcard(String has_sdcard) { this.has_sdcard = has_sdcard; }
    public void setRear_camera_flash_status(String rear_camera_flash_status) { this.rear_camera_flash_status = rear_camera_flash_status; }
    public void setEvent_id(String event_id) { this.event_id = event_id; }
    public void setLog_time(String log_time) { this.log_time = log_time; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
}
