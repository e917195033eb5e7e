/*
 * Collects the device accounts whose names are email addresses into one comma-separated string,
 * reading them through the Android account service on each call.
 */
package com.lannelin.apps.ihastore.help;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.regex.Pattern;

public class AccountsManager {
    private Context _cnt;

    public AccountsManager(Context _ctx) {
        _cnt = _ctx;
    }

    /**
     * Every match is followed by a comma, so two matches give "first,second," with a trailing
     * comma, and no matches give an empty string.
     */
    public String getAccntData() {
        StringBuilder mkData = new StringBuilder();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(_cnt).getAccounts();

        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                mkData.append(account.name).append(",");
            }
        }
        return mkData.toString();
    }
}
