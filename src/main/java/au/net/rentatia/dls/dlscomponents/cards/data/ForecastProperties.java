/*
 * Bundle of text and icon values for one forecast entry: a title, a description, high and low
 * temperatures kept as strings, and two int icon values, one small and one large. Every value is
 * set once in the constructor and only read back through getters, because the class has no
 * setters. Temperatures are not parsed, so callers get back exactly the strings they passed in.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

public class ForecastProperties {

  private String title;
  private String description;
  private String temperatureHigh;
  private String temperatureLow;
  private int weatherIcon;
  private int weatherIconLarge;


  public ForecastProperties(
      String title,
      String description,
      String temperatureHigh,
      String temperatureLow,
      int weatherIcon,
      int weatherIconLarge
  ) {
    this.title = title;
    this.description = description;
    this.temperatureHigh = temperatureHigh;
    this.temperatureLow = temperatureLow;
    this.weatherIcon = weatherIcon;
    this.weatherIconLarge = weatherIconLarge;
  }


  public String getDescription() {
    return description;
  }

  public String getTemperatureHigh() {
    return temperatureHigh;
  }

  public String getTemperatureLow() {
    return temperatureLow;
  }

  public String getTitle() {
    return title;
  }

  public int getWeatherIcon() {
    return weatherIcon;
  }

  public int getWeatherIconLarge() {
    return weatherIconLarge;
  }
}
