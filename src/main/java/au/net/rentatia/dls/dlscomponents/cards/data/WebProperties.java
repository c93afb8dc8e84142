/*
 * Item holding only a URL and an action; other inherited fields keep their defaults.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

public class WebProperties extends ItemProperties{
  private String action;


  public WebProperties(String url, String action){
    this.setUrl(url);
    this.action = action;
  }

  public String getAction() {
    return action;
  }
}
