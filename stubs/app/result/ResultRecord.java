// Stand-in for androidx.activity.result.ActivityResult under the name app.result.ResultRecord (a result code and its data, parcelable).
package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultRecord implements Parcelable {
    public final Intent data;
    public final int resultCode;

    /**
     * Takes the data before the result code, unlike androidx ActivityResult, whose constructor
     * takes the result code first.
     */
    public ResultRecord(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.resultCode);
        out.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(out, flags);
        }
    }

    public static final Parcelable.Creator<ResultRecord> CREATOR = new Parcelable.Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new ResultRecord(data, resultCode);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };
}
