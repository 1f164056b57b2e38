/*
 * Makes one province usable as a picker option by returning name as the option text. Its cities
 * nest below it, and each city holds its areas as plain strings.
 */
package com.lanvetia.jupaoapp.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the assets' province.json: {"name":"...","city":[{"name":"...","area":["..."]}]}.
 */
public class AddressJsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * CityBean is not itself a picker item, so callers read getName; area is null if the data
     * omits it.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
