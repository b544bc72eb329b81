/*
 * Receives the three indexes chosen in the province, city and district options picker, stores the
 * matching region ids on the NewPositionActivity and shows the joined region names in its address
 * field.
 */
package com.nordalix.weixiu.ui.activity;

import com.bigkoo.pickerview.OptionsPickerView;

class AddressPickerListener implements OptionsPickerView.OnOptionsSelectListener {

    final NewPositionActivity activity;

    AddressPickerListener(NewPositionActivity activity) {
        this.activity = activity;
    }

    //返回的分别是三个级别的选中位置
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // The lists nest: a city is found by province index then city index, and a district by all
        // three indexes.
        activity.province = activity.provinces.get(options1).getId();
        activity.city = activity.cities.get(options1).get(option2).getId();
        activity.district = activity.districts.get(options1).get(option2).get(options3).getId();

        activity.tvAddress.setText(String.format("%s%s%s", activity.provinces.get(options1).getName(),
                activity.cities.get(options1).get(option2).getName(),
                activity.districts.get(options1).get(option2).get(options3).getName()));
    }
}
