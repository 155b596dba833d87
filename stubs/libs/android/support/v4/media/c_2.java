// android.os.Parcelable.Creator (R8-merged; mode 19 = Channel, 20 = Game): reads the fields in writeToParcel's order
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.Channel;
import app.model.Game;

public final class c_2 implements Parcelable.Creator {

    public final int mode;

    public c_2(int i) {
        this.mode = i;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.mode) {
            case 19:
                return new Channel(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                        in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                        in.readString(), in.createStringArrayList(), in.readString());
            default:
                return new Game(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                        in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.mode) {
            case 19:
                return new Channel[size];
            default:
                return new Game[size];
        }
    }
}
