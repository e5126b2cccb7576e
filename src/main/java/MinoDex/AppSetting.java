package MinoDex;

/**
 * The app's settings entry of an AppUrl; AppUrl uses only its equals, hashCode and toString.
 */
public final class AppSetting {
}
