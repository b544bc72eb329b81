/*
 * On success the activity's shared district DAO is emptied one id at a time. The activity's list
 * then becomes the fetched entries, and each entry is inserted.
 */
package com.nordalix.weixiu.ui.activity;

import com.nordalix.weixiu.domain.AddressInfo;
import com.nordalix.weixiu.engine.SuccessCallback;

import java.sql.SQLException;
import java.util.List;

/**
 * Replaces the locally stored district rows with the freshly fetched list.
 */
class DistrictListCallback implements SuccessCallback<AddressInfo> {
  final NewPositionActivity activity;

  DistrictListCallback(NewPositionActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(AddressInfo result) {
    // An SQLException stops at the row where it happens, so the table may be left partly deleted
    // or partly filled.
    try {
      List<AddressInfo.DatasEntity> datas = NewPositionActivity.entityDao.queryForAll();
      if (datas != null && datas.size() > 0) {
        for (AddressInfo.DatasEntity data : datas) {
          NewPositionActivity.entityDao.deleteById(data.getId());
        }
      }
      activity.datas = result.getDatas();
      for (AddressInfo.DatasEntity data : activity.datas) {
        NewPositionActivity.entityDao.create(data);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
