/*
 * Maps stored database version numbers to enum constants, falling back to the first constant when
 * a number is unknown.
 */
package com.norvino.black.jack.db;

/**
 * 数据库版本枚举，每一项对应一个数据库版本号<br/>
 * 找不到对应版本时返回第一项
 */
public enum DBVersion {
    _1(2),
    _2(3),
    _3(4);


    private int version;

    DBVersion(int version) {
        this.version = version;
    }

    public static DBVersion getVersion(int currentDBVersion) {
        // Example: getVersion(3) returns _2, while getVersion(7) matches nothing and returns _1.
        for (int i=0;i<DBVersion.values().length;i++) {
            if (currentDBVersion == DBVersion.values()[i].getVersion()) {
                return DBVersion.values()[i];
            }
        }
        return DBVersion._1;
    }

    public int getVersion() {
        return version;
    }
}
