package unnamed;

/**
 * The screens of the older activities that send a screen view: name is the tracked screen name,
 * description its title.
 */
public enum AnalyticsScreen {
    SETTINGS("settings", "Settings"),
    NOTIFICATION("notifications", "Notifications"),
    NOTIFICATION_STATES("notifications-states", "State notifications"),
    TOP_STORIES("top-stories", "Top Stories"),
    TOP_STORIES_EDITION("top-stories-edition", "Top Stories edition"),
    WEATHER("weather", "Weather"),
    NIELSEN_ANALYTICS("nielsen-analytics", "Nielsen analytics"),
    ONBOARDING_LOCATION_SELECTED("onboarding-location-selected", "Location selected");

    private final String name;
    private final String description;

    AnalyticsScreen(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
