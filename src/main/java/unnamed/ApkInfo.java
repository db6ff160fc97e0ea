package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Parcelable holder for one APK: its label, package, file path and flags; the icon is not written
 * to a parcel, so a parceled copy has a null icon.
 */
public class ApkInfo implements Parcelable {

    private final int stateVersion = 1;
    private String versionName;
    private String packageName;
    private File file;
    private String label;
    private String path;
    private boolean system;
    private boolean debuggable;
    private Drawable icon;
    private String apkName;
    private boolean selected;
    private int versionCode;
    private boolean onSdCard;

    /**
     * Creates a new apk info object. Use this constructor with care! There is no input validation!
     *
     * @param label      the apks name
     * @param packageName  the apks package name
     * @param path       the path to the apk file
     * @param apkName    the apks file name (without file extension)
     * @param versionName the apks version name
     * @param selected   true, if this apk should be selected by default
     */
    public ApkInfo(String label, String packageName, String path, String apkName, String versionName,
            boolean selected) {
        setLabel(label);
        setPackageName(packageName);
        setPath(path);
        setApkName(apkName);
        setVersionName(versionName);
        setSelected(selected);
    }

    public ApkInfo() {
        this((String) null);
    }

    public ApkInfo(String label) {
        this(label, null);
    }

    public ApkInfo(String label, String packageName) {
        this(label, packageName, null);
    }

    public ApkInfo(String label, String packageName, String path) {
        this(label, packageName, path, null);
    }

    public ApkInfo(String label, String packageName, String path, String apkName) {
        this(label, packageName, path, apkName, null);
    }

    public ApkInfo(String label, String packageName, String path, String apkName,
            String versionName) {
        this(label, packageName, path, apkName, versionName, false);
    }

    private ApkInfo(Parcel in) {
        this();
        readFromParcel(in);
    }

    public String getVersionName() {
        return versionName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getFileName() {
        // An apkName takes priority and gets ".apk" appended, e.g. "app" gives "app.apk"; with no
        // apkName and no path the result is an empty string.
        String fileName = apkName != null ? apkName + ".apk" : file == null ? "" : file.getName();

        return fileName;
    }

    public long getLastModified() {
        // Returns 0 when no path is set; File.lastModified also gives 0 for a missing file.
        return file == null ? 0 : file.lastModified();
    }

    public String getPath() {
        return path;
    }

    public long getFileSize() {
        // Returns 0 when no path is set; File.length also gives 0 for a missing file.
        return file == null ? 0 : file.length();
    }

    public String getLabel() {
        return label;
    }

    public String getApkName() {
        return apkName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Keeps the File field in step with path, so the size, date and file name getters follow it;
     * null clears both.
     */
    public void setPath(String path) {
        this.path = path;

        if (path != null) {
            file = new File(path);
        } else {
            file = null;
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string is written as a length marker followed by the text, or as a single 0 for
        // null or empty. readFromParcel must read the fields in this same order.
        if (getVersionName() != null && getVersionName().length() > 0) {
            dest.writeInt(getVersionName().length());
            dest.writeString(getVersionName());
        } else {
            dest.writeInt(0);
        }

        if (getPath() != null && getPath().length() > 0) {
            dest.writeInt(getPath().length());
            dest.writeString(getPath());
        } else {
            dest.writeInt(0);
        }

        if (getLabel() != null && getLabel().length() > 0) {
            dest.writeInt(getLabel().length());
            dest.writeString(getLabel());
        } else {
            dest.writeInt(0);
        }

        if (getApkName() != null && getApkName().length() > 0) {
            dest.writeInt(getApkName().length());
            dest.writeString(getApkName());
        } else {
            dest.writeInt(0);
        }

        if (getPackageName() != null && getPackageName().length() > 0) {
            dest.writeInt(getPackageName().length());
            dest.writeString(getPackageName());
        } else {
            dest.writeInt(0);
        }

        // Booleans are written as bytes, 1 for true and 0 for false, in the order selected,
        // system, debuggable, onSdCard.
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        dest.writeByte((byte) (isSystem() ? 1 : 0));
        dest.writeByte((byte) (isDebuggable() ? 1 : 0));
        // versionCode is not written, so a parceled copy reads it back as 0.
        dest.writeByte((byte) (isOnSdCard() ? 1 : 0));
    }

    protected void readFromParcel(Parcel in) {
        // A zero marker means nothing follows, so the field keeps its null default and empty
        // strings come back as null.
        if (in.readInt() > 0) {
            setVersionName(in.readString());
        }

        if (in.readInt() > 0) {
            setPath(in.readString());
        }

        if (in.readInt() > 0) {
            setLabel(in.readString());
        }

        if (in.readInt() > 0) {
            setApkName(in.readString());
        }

        if (in.readInt() > 0) {
            setPackageName(in.readString());
        }

        setSelected(in.readByte() == 1);
        setSystem(in.readByte() == 1);
        setDebuggable(in.readByte() == 1);
        // Reads into onSdCard, which the list adapter uses as its selection state.
        setOnSdSard(in.readByte() == 1);
    }

    public static final Parcelable.Creator<ApkInfo> CREATOR = new Parcelable.Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel in) {
            return new ApkInfo(in);
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };

    public boolean isOnSdCard() {
        return onSdCard;
    }

    public void setOnSdSard(boolean onSdCard) {
        this.onSdCard = onSdCard;
    }
}
