/*
 * Holds a push notification's display fields plus a nested NotificationExtraBean, and moves them
 * through a Parcel. writeToParcel, readFromParcel and the Parcel constructor share one field
 * order: extra, title, content, timestamp, priority, count, source. The nested bean is written
 * with writeParcelable, so it comes back through its own CREATOR. toString joins every field with
 * decoded labels.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * May be null; writeParcelable accepts null, and readParcelable then returns null.
     */
    private NotificationExtraBean extra;
    private String title;
    private String content;
    private long timestamp;
    private int priority;
    private int count;
    private String source;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the nested object's class name, which is why the read side
        // needs a class loader to find NotificationExtraBean.CREATOR. The remaining six writes
        // must stay in step with both readers.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.priority);
        dest.writeInt(this.count);
        dest.writeString(this.source);
    }

    public void readFromParcel(Parcel source) {
        // The loader of NotificationExtraBean is passed so that the class name written by
        // writeParcelable can be resolved to its CREATOR.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.priority = source.readInt();
        this.count = source.readInt();
        this.source = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Reads exactly as readFromParcel does. CREATOR uses this constructor, while readFromParcel
     * refills an existing instance.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.priority = in.readInt();
        this.count = in.readInt();
        this.source = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Null fields print as the text null through string concatenation. extra prints through
        // its own toString, which NotificationExtraBean does not override, so it shows the default
        // class name and hash. Each string field is followed by a quote, and the whole result ends
        // with a brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                extra +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + priority +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + count +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + source + '\'' +
                '}';
    }
}
