// Stand-in for skin-support's log switch (not served).
package skin.support.utils;

public final class Slog {
    public static boolean DEBUG = false;

    private Slog() {
    }
}
