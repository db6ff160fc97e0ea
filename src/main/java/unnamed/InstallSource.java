package unnamed;

public enum InstallSource {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    /**
     * Numeric code for the source; toString returns this code rather than the constant name.
     */
    private final int code;

    InstallSource(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return Integer.toString(this.code);
    }

    // Any known installer counts as an app store; no installer means a developer build
    public static InstallSource fromName(String installerPackageName) {
        // Compares with equals on the string literal, so a null name is allowed here.
        if ("io.crash.air".equals(installerPackageName)) {
            return TEST_DISTRIBUTION;
        }
        // Example: "io.crash.air" gives TEST_DISTRIBUTION, any other non-null name gives
        // APP_STORE, and null gives DEVELOPER.
        return installerPackageName != null ? APP_STORE : DEVELOPER;
    }
}
