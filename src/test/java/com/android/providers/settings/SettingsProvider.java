// Test stand-in for the host's settings provider (not on this machine): the operation codes and the mutateSecureSetting shape that the screenshot clipboard hooks look for.
package com.android.providers.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** Records the last secure-setting mutation it was asked to make. */
public class SettingsProvider extends ContentProvider {
    public static final int MUTATION_OPERATION_INSERT = 1;
    public static final int MUTATION_OPERATION_DELETE = 2;
    public static final int MUTATION_OPERATION_UPDATE = 3;
    public static final int MUTATION_OPERATION_RESET = 4;

    public String lastName;
    public String lastValue;
    public int lastOperation;

    public boolean mutateSecureSetting(String name, String value, String tag, boolean makeDefault,
            int requestingUserId, int operation, boolean forceNotify, int mode) {
        lastName = name;
        lastValue = value;
        lastOperation = operation;
        return true;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
