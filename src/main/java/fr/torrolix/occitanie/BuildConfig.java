package fr.torrolix.occitanie;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "fr.torrolix.occitanie";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "onlineGoogle";

  public static final int VERSION_CODE = 28426473;

  public static final String VERSION_NAME = "5.4 (2713.0)";

  public static final String FLAVOR_environment = "online";

  public static final String FLAVOR_os = "google";
}
