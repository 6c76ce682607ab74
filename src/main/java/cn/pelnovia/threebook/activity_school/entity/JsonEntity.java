/*
 * Serializable three-level name tree: each entry holds a name and CityBean children, each with a
 * name and a list of area strings.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;
import java.util.List;

public class JsonEntity implements Serializable {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() { return city; }

    /**
     * OptionsPickerView.label finds this method by reflection and uses its result as the wheel
     * text.
     */
    public String getPickerViewText() { return name; }

    @Override
    public String toString() { return name; }

    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;

        public String getName() { return name; }

        public List<String> getArea() { return area; }
    }
}
