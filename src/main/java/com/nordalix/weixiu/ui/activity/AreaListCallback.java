/*
 * Keeps the local area list in step with the server's area version. A response is parsed into
 * ConfigInfo and its first entry's value is compared with the version saved in preferences. A
 * match reads the stored rows into the activity; a change saves the new version and has the
 * activity fetch districts again. A request error falls back to the stored rows.
 */
package com.nordalix.weixiu.ui.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.nordalix.weixiu.domain.ConfigInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;

import okhttp3.Call;

class AreaListCallback extends StringCallback {
  final NewPositionActivity activity;

  AreaListCallback(NewPositionActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(String result) {
    handleAreaResponse(result);
  }

  @Override public void onError(Call call, Exception e) {
    e.printStackTrace();
    try {
      activity.datas = NewPositionActivity.entityDao.queryForAll();
    } catch (SQLException e1) {
      e1.printStackTrace();
    }
  }

  public void handleAreaResponse(String result) {
    Log.i("RequestManager", result);
    ConfigInfo info = new Gson().fromJson(result, ConfigInfo.class);
    String pref = PrefsUtil.getPref(AppUtil.getApplication(), "area_version", "");
    // Same area version as stored: use the cached areas, otherwise reload them
    if (info.getDatas().get(0).getVal().equals(pref)) {
      try {
        activity.datas = NewPositionActivity.entityDao.queryForAll();
      } catch (SQLException e) {
        e.printStackTrace();
      }
    } else {
      // Saving the version first means a later response carrying the same version reads the
      // database instead of fetching again.
      PrefsUtil.putPref(AppUtil.getApplication(), "area_version", info.getDatas().get(0).getVal());
      activity.loadDistricts();
    }
  }
}
