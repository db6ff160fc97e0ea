/*
 * Holds the metadata of one APK: label, version, path, file name, flags, uid, icon and a checked
 * flag used for selection. Setting the path also creates a File, from which file size and
 * last-modified time are read on demand, giving 0 when there is no path. The shorter constructors
 * chain to the six-argument one, filling the missing values with null and systemApp with false.
 * Instances can be written to and read from a Parcel, with readFromParcel consuming fields in
 * exactly the order writeToParcel emits them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ApkInfo implements Parcelable {

    private final int stateVersion = 1;
    private String className;
    private String versionName;
    /**
     * Set only by setPath and derived from path, so it is null exactly when path is null.
     */
    private File file;
    private String label;
    private String path;
    private boolean system;
    private boolean debuggable;
    private Drawable icon;
    private String apkName;
    private boolean systemApp;
    private int uid;
    private boolean checked;

    /**
     * Creates a new apk info object. Use this constructor with care! There is no input validation!
     *
     * @param label      the apks name
     * @param versionName  the apks version name
     * @param path       the path to the apk file
     * @param apkName    the apks file name (without file extension)
     * @param className  the name of the app's Application class
     * @param systemApp  true, if the apk belongs to a system app
     */
    public ApkInfo(String label, String versionName, String path, String apkName, String className,
            boolean systemApp) {
        setLabel(label);
        setVersionName(versionName);
        setPath(path);
        setApkName(apkName);
        setClassName(className);
        setSystemApp(systemApp);
    }

    public ApkInfo() {
        // The cast selects the single-String constructor, since a bare null would also match the
        // private Parcel constructor.
        this((String) null);
    }

    public ApkInfo(String label) {
        this(label, null);
    }

    public ApkInfo(String label, String versionName) {
        this(label, versionName, null);
    }

    public ApkInfo(String label, String versionName, String path) {
        this(label, versionName, path, null);
    }

    public ApkInfo(String label, String versionName, String path, String apkName) {
        this(label, versionName, path, apkName, null);
    }

    public ApkInfo(String label, String versionName, String path, String apkName,
            String className) {
        this(label, versionName, path, apkName, className, false);
    }

    private ApkInfo(Parcel in) {
        // this() leaves all strings null and all flags false, so any string the parcel marks
        // absent stays null.
        this();
        readFromParcel(in);
    }

    public String getClassName() {
        return className;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getFileName() {
        // A non-null apkName wins and gets ".apk" appended, so "notes" gives "notes.apk".
        // Otherwise the file's own name is used, and with neither an empty string.
        String fileName = apkName != null ? apkName + ".apk" : file == null ? "" : file.getName();

        return fileName;
    }

    public long getLastModified() {
        // Returns 0 when no path is set; File.lastModified also returns 0 when the file does not
        // exist.
        return file == null ? 0 : file.lastModified();
    }

    public String getPath() {
        return path;
    }

    public long getFileSize() {
        // File.length gives 0 for a missing file as well, so an absent path and a missing file
        // look the same here.
        return file == null ? 0 : file.length();
    }

    public String getLabel() {
        return label;
    }

    public String getApkName() {
        return apkName;
    }

    public int getUid() {
        return uid;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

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

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The icon is not written, so a parceled copy has no icon until one is set again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string is preceded by its length as an int. A null or empty string is written as
        // just a 0, so it comes back as null after parceling.
        if (getClassName() != null && getClassName().length() > 0) {
            dest.writeInt(getClassName().length());
            dest.writeString(getClassName());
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

        if (getVersionName() != null && getVersionName().length() > 0) {
            dest.writeInt(getVersionName().length());
            dest.writeString(getVersionName());
        } else {
            dest.writeInt(0);
        }

        // Booleans are written as bytes, 1 for true and 0 for false, in the order systemApp,
        // system, debuggable, checked.
        dest.writeByte((byte) (isSystemApp() ? 1 : 0));
        dest.writeByte((byte) (isSystem() ? 1 : 0));
        dest.writeByte((byte) (isDebuggable() ? 1 : 0));
        // uid is not written, so a parceled copy reads it back as 0.
        dest.writeByte((byte) (isChecked() ? 1 : 0));
    }

    protected void readFromParcel(Parcel in) {
        // The length prefix is only tested for being positive, then the string is read whole.
        // These reads must stay in the same order as the writes in writeToParcel, or every later
        // field is misread.
        if (in.readInt() > 0) {
            setClassName(in.readString());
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
            setVersionName(in.readString());
        }

        // A flag is true only if its byte is exactly 1.
        setSystemApp(in.readByte() == 1);
        setSystem(in.readByte() == 1);
        setDebuggable(in.readByte() == 1);
        setChecked(in.readByte() == 1);
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel through the private Parcel
     * constructor.
     */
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
