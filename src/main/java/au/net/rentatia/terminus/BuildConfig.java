package au.net.rentatia.terminus;

public final class BuildConfig {
}
