/*
 * One province with a list of cities, where each city holds a list of area names;
 * getPickerViewText returns the province name and getCityList returns the city list.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province of assets/province.json: {"name":"...","city":[{"name":"...","area":["..."]}]}.
 */
public class JsonEntity implements Serializable {
    private String name;
    private List<CityBean> city;

    /**
     * Returns this same list object, or null if the field was never filled, so callers must check
     * for null before iterating.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        /**
         * Returns the list object itself, so changes made through it reach this city; it is null
         * if never filled.
         */
        public List<String> getArea() {
            return area;
        }
    }
}
