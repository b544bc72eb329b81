/*
 * Replaces the stored address list with the one the server returned. Every stored row is deleted,
 * then each received entry is inserted through the DAO shared on BaseActivity.
 */
package com.nordalix.weixiu.ui.activity;

import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.domain.ListAddressDaoInfo;
import com.nordalix.weixiu.engine.SuccessCallback;

import java.sql.SQLException;
import java.util.List;

class AddressSyncCallback implements SuccessCallback<ListAddressDaoInfo> {
    final MainActivity activity;

    AddressSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ListAddressDaoInfo response) {
        try {
            List<AddressDaoInfo> loadedInfos = BaseActivity.addressDao.queryForAll();
            // Rows are cleared even when the response holds no entries, so the table is left empty
            // in that case.
            BaseActivity.addressDao.delete(loadedInfos);
            List<AddressDaoInfo> addressDaoInfos = response.getDatas();
            if (addressDaoInfos != null && addressDaoInfos.size() > 0) {
                for (AddressDaoInfo info : addressDaoInfos) {
                    BaseActivity.addressDao.create(info);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
