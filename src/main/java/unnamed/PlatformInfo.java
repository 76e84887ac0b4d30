/*
 * Holds the running MIDlet and the device's microedition.platform property, using "j2me" when the
 * property is absent; creating an instance runs detection again.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class PlatformInfo {

    private static String platformName;
    public static MIDlet midlet;

    public PlatformInfo() {
        detectPlatform();
    }

    public static void setMidlet(MIDlet midlet) {
        PlatformInfo.midlet = midlet;
    }

    public static void detectPlatform() {
        if ((platformName = System.getProperty("microedition.platform")) == null) {
            platformName = "j2me";
        }
    }

}
