/*
 * Holds final string constants naming databases and database settings. Apart from
 * default_database_name, each value repeats its field name.
 */
package com.solbeto.aiyanote.key;

public class DataBaseKeyUtils {
    public static final String database = "database";
    public static final String public_database = "public_database";
    /**
     * Unlike its neighbours, this value is the default database name itself, aiyanoteText, rather
     * than a key spelled like the field.
     */
    public static final String default_database_name = "aiyanoteText";//默认数据库名字
    public static final String current_database_name = "current_database_name";//当前数据库名字
    public static final String update_database_name = "update_database_name";//不管是正式账号，还是游客，数据存入的数据库名字
    public static final String migrate_public_data_to_new = "migrate_public_data_to_new";//迁移共享数据到当前账号下
}
