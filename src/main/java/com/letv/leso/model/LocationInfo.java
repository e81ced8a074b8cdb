package com.letv.leso.model;

/**
 * The device's location as the server sees it (location).
 */
public class LocationInfo {

    public String cityName;
}
