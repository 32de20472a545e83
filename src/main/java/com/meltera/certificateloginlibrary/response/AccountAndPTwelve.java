/*
 * Holds an account identifier together with certificate data and its password, and saves or loads
 * the three values in one private SharedPreferences file. Each static method opens that file by
 * the same name. The store, load and clean methods work on the same three keys, so a value saved
 * by storeAccountAndP is what getAccountAndP returns later.
 */
package com.meltera.certificateloginlibrary.response;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountAndPTwelve {
    /**
     * Names the SharedPreferences file. The three constants below are the keys inside it, and all
     * three static methods share them.
     */
    private static String ACCOUNT_AND_P_SP = "JZYT_ACCOUNT_AND_P_SP";
    private static String ACCOUNT_AND_P_UUID = "JZYT_ACCOUNT_AND_P_UUID";
    private static String ACCOUNT_AND_P_DATA = "JZYT_ACCOUNT_AND_P_DATA";
    private static String ACCOUNT_AND_P_PWD = "JZYT_ACCOUNT_AND_P_PWD";
    private String accountUuid;
    private String p12Data;
    private String p12Pwd;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getP12Data() {
        return p12Data;
    }

    public void setP12Data(String p12Data) {
        this.p12Data = p12Data;
    }

    public String getP12Pwd() {
        return p12Pwd;
    }

    public void setP12Pwd(String p12Pwd) {
        this.p12Pwd = p12Pwd;
    }


    public AccountAndPTwelve() {
    }

    /**
     * linkman becomes the account identifier. data and password are kept as given.
     */
    public AccountAndPTwelve(String linkman, String data, String password) {
        this.accountUuid = linkman;
        this.p12Data = data;
        this.p12Pwd = password;
    }

    /**
     * Clears the record by writing empty strings, not by removing the keys. After this call
     * getAccountAndP returns "" for each field rather than null.
     */
    public static void cleanAccountAndP(Context con) {
        con.getSharedPreferences(ACCOUNT_AND_P_SP, Context.MODE_PRIVATE).edit()
                .putString(ACCOUNT_AND_P_UUID, "")
                .putString(ACCOUNT_AND_P_DATA, "")
                .putString(ACCOUNT_AND_P_PWD, "")
                .apply();
    }

    /**
     * Always returns a new object. A field is null only when its key was never written, and ""
     * after cleanAccountAndP.
     */
    public static AccountAndPTwelve getAccountAndP(Context con) {
        SharedPreferences sp = con.getSharedPreferences(ACCOUNT_AND_P_SP, Context.MODE_PRIVATE);
        AccountAndPTwelve accountAndPTwelve = new AccountAndPTwelve();
        accountAndPTwelve.setAccountUuid(sp.getString(ACCOUNT_AND_P_UUID, null));
        accountAndPTwelve.setP12Data(sp.getString(ACCOUNT_AND_P_DATA, null));
        accountAndPTwelve.setP12Pwd(sp.getString(ACCOUNT_AND_P_PWD, null));
        return accountAndPTwelve;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getAccountAndP call right after this one already sees the new values. Null fields are stored
     * as absent keys.
     */
    public static void storeAccountAndP(Context con, AccountAndPTwelve accountAndPTwelve) {
        con.getSharedPreferences(ACCOUNT_AND_P_SP, Context.MODE_PRIVATE).edit()
                .putString(ACCOUNT_AND_P_UUID, accountAndPTwelve.getAccountUuid())
                .putString(ACCOUNT_AND_P_DATA, accountAndPTwelve.getP12Data())
                .putString(ACCOUNT_AND_P_PWD, accountAndPTwelve.getP12Pwd())
                .apply();
    }


}
