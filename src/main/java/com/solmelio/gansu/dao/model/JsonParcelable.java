package com.solmelio.gansu.dao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * A bean that travels in a Parcel as its JSON text, so nested beans need no Parcel code of their
 * own. Each subclass declares {@code public static final Creator<X> CREATOR = creator(X.class);}.
 */
public abstract class JsonParcelable implements Parcelable {

    private static final Gson GSON = new Gson();

    protected static <T> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                // The text is read back as the class given to creator, so each subclass must pass
                // its own class.
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // Reflection builds a real array of the element type, so the unchecked cast holds
                // at runtime.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes the fields of the runtime class, so subclass fields travel too. Transient
        // fields are skipped and do not survive the Parcel.
        dest.writeString(GSON.toJson(this));
    }
}
