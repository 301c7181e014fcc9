/*
 * Maps integer request codes to string keys and files each incoming activity result under its key.
 * onActivityResult returns false for an unknown request code. Otherwise it removes the key from
 * resultKeys and stores a ResultRecord of the intent and result code in savedState under that key.
 */
package app.cyrebex;

import android.content.Intent;
import android.os.Bundle;

import app.result.ResultRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultStore {

    public final LinkedHashMap requestKeys;
    public final LinkedHashMap requestCodes;
    public final ArrayList pendingKeys;
    public final transient LinkedHashMap pendingResults;
    public final LinkedHashMap resultKeys;
    public final Bundle savedState;

    public ActivityResultStore() {
        this.requestKeys = new LinkedHashMap<>();
        this.requestCodes = new LinkedHashMap<>();
        // allocated but never stored
        new LinkedHashMap<>();
        this.pendingKeys = new ArrayList<>();
        this.pendingResults = new LinkedHashMap<>();
        this.resultKeys = new LinkedHashMap<>();
        this.savedState = new Bundle();
    }

    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The int request code is boxed, so requestKeys must use Integer keys for a lookup to
        // match.
        String key = (String) this.requestKeys.get(requestCode);
        if (key == null) {
            return false;
        }
        // If pendingResults already holds a non-null value for this key, the call throws
        // ClassCastException and neither resultKeys nor savedState changes.
        if (this.pendingResults.get(key) != null) {
            throw new ClassCastException();
        }
        this.resultKeys.remove(key);
        ResultRecord result = new ResultRecord(data, resultCode);
        this.savedState.putParcelable(key, result);
        return true;
    }
}
