package android.os;

/**
 * For the tests' class path only. RxJava and Robolectric's conscrypt set-up read
 * android.os.Build$VERSION through the system class loader, outside Robolectric's sandbox, where
 * android-all's own Build can't initialise (it calls native code) and then fails for the whole run.
 * Inside the sandbox Robolectric loads its own android-all, so the app sees the real Build.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
