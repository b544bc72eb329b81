/*
 * Opens the app's SQLite database through ORMLite and manages two tables: one holds
 * AddressInfo.DatasEntity rows keyed by Integer, and the other holds AddressDaoInfo rows keyed by
 * String. The open helper calls onCreate to build both tables when the database is new. It calls
 * onUpgrade when the version passed to the constructor is higher than the stored one. Callers then
 * fetch each table's Dao, which is created on its first request and reused afterwards.
 */
package com.nordalix.weixiu.engine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.domain.AddressInfo;

import java.sql.SQLException;

public class AddressDbHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Cached DAO that stays null until getAddressEntityDao first runs. Both caches live as long as
     * this helper instance.
     */
    private Dao<AddressInfo.DatasEntity, Integer> addressEntityDao = null;
    private Dao<AddressDaoInfo, String> addressInfoDao = null;

    public AddressDbHelper(Context context){
        // Version 1 is compared against the version stored in the database file, and raising it
        // makes the helper run onUpgrade.
        super(context, "weixiu_2016.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AddressInfo.DatasEntity.class);
            TableUtils.createTable(connectionSource, AddressDaoInfo.class);
        } catch (SQLException e) {
            // A failure is logged and swallowed, so no exception reaches whoever opened the
            // database.
            Log.e(AddressDbHelper.class.getName(), "Unable to create datbases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldV, int newV) {
        try {
            // Dropping with ignoreErrors set to true tolerates a missing table. Rows in both
            // tables are discarded rather than migrated, and onCreate then rebuilds them empty.
            TableUtils.dropTable(connectionSource, AddressInfo.DatasEntity.class, true);
            TableUtils.dropTable(connectionSource, AddressDaoInfo.class, true);
            onCreate(sqLiteDatabase,connectionSource);
        } catch (SQLException e) {
            Log.e(AddressDbHelper.class.getName(), "Unable to upgrade database from version " + oldV + " to new "
                    + newV, e);
        }
    }

    public Dao<AddressInfo.DatasEntity, Integer> getAddressEntityDao() throws SQLException{
        // The first call asks ORMLite for the DAO. If getDao throws, the SQLException propagates
        // and the field stays null, so the next call tries again.
        if (addressEntityDao == null) {
            addressEntityDao = getDao(AddressInfo.DatasEntity.class);
        }
        return addressEntityDao;
    }

    public Dao<AddressDaoInfo, String> getAddressInfoDao() throws SQLException{
        // Same lazy caching as getAddressEntityDao, with the String-keyed AddressDaoInfo table.
        if (addressInfoDao == null) {
            addressInfoDao = getDao(AddressDaoInfo.class);
        }
        return addressInfoDao;
    }

}
