/*
 * Holds a live TV item: its title, link, images, two device-specific descriptions, the programme
 * now on and the next two programmes with their start times. It is filled either by the all-fields
 * constructor or by setVarsFromJSON, which reads a JSON object through JSONParser. setVarsFromJSON
 * uses empty strings when the description or images object is absent, and cuts each upcoming
 * programme's time text down to HH:MM. The hero flag comes from the caller rather than the JSON
 * and is read back through isHero.
 */
package android.AbcApplication.data;

import android.AbcApplication.utils.JSONParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class TVNowOnItem {
    private int id;
    private String title;
    private String image80x60;
    private String image160x90;
    private String image160x120;
    private String image340x191;
    private String image512x288;
    private String videoLink;
    private String phoneDescription;
    private String tabletDescription;
    private String nowOnProgram;
    private String upNextProgram;
    private String upNextTime;
    private String laterProgram;
    private String laterTime;
    private String author;
    private boolean isHeroFlag;

    public TVNowOnItem() {
    }

    public TVNowOnItem(int id, String title, String image80x60, String image160x90,
                       String image160x120, String image340x191, String image512x288,
                       String videoLink, String phoneDescription, String tabletDescription,
                       String nowOnProgram, String upNextProgram, String upNextTime, String laterProgram,
                       String laterTime, String author, boolean isHeroFlag){
        this.id = id;
        this.title = title;
        this.image80x60 = image80x60;
        this.image160x120 = image160x120;
        this.image160x90 = image160x90;
        this.image340x191 = image340x191;
        this.image512x288 = image512x288;
        this.videoLink = videoLink;
        this.phoneDescription = phoneDescription;
        this.tabletDescription = tabletDescription;
        this.nowOnProgram = nowOnProgram;
        this.upNextProgram = upNextProgram;
        this.upNextTime = upNextTime;
        this.laterProgram = laterProgram;
        this.laterTime = laterTime;
        this.author = author;
        this.isHeroFlag = isHeroFlag;
    }

    /**
     * Function to set variables from a JSON Object passed in
     * @param jObject
     * @param hFlag : whether this item is the hero item
     */
    public void setVarsFromJSON(JSONObject jObject, boolean hFlag) {
        // hFlag is supplied by the caller, so the same JSON can produce either a hero or a
        // non-hero item.
        isHeroFlag = hFlag;
        // Unlike RadioOnDemandItem, id is read directly as an int rather than parsed from text.
        id = JSONParser.getIntfromJson(jObject, "id");
        title = JSONParser.getContentfromJson(jObject, "title");
        videoLink = JSONParser.getContentfromJson(jObject, "url");
        author = JSONParser.getContentfromJson(jObject, "author");

        phoneDescription = "";
        tabletDescription = "";
        // Both descriptions stay empty unless a description key exists; when it does, two
        // device-specific keys of that nested object are read into the phone and tablet fields.
        if (jObject.has("description")) {
            JSONObject jDescription = JSONParser.getObjectfromJson(jObject, "description");
            phoneDescription = JSONParser.getContentfromJson(jDescription, "iphone");
            tabletDescription = JSONParser.getContentfromJson(jDescription, "ipad");
        }

        // Whether the images key is present decides between reading all five sizes and clearing
        // them all; each missing size key inside the object is left to what JSONParser returns.
        if (jObject.has("images")) {
            JSONObject jImages = JSONParser.getObjectfromJson(jObject, "images");
            image80x60 = JSONParser.getContentfromJson(jImages, "80x60");
            image160x90 = JSONParser.getContentfromJson(jImages, "160x90");
            image160x120 = JSONParser.getContentfromJson(jImages, "160x120");
            image340x191 = JSONParser.getContentfromJson(jImages, "340x191");
            image512x288 = JSONParser.getContentfromJson(jImages, "512x288");
            // An empty 512x288 value falls back to the "512x228" key.
            if (image512x288.equalsIgnoreCase("")) {
                image512x288 = JSONParser.getContentfromJson(jImages, "512x228");
            }
        } else {
            image80x60 = "";
            image160x90 = "";
            image160x120 = "";
            image340x191 = "";
            image512x288 = "";
        }

        // All programme fields are cleared first, so any part of the shows data that is absent
        // leaves them empty rather than holding values from an earlier call.
        nowOnProgram = ""; upNextProgram = ""; upNextTime = "";
        laterProgram = ""; laterTime = "";

        JSONObject jShows = JSONParser.getObjectfromJson(jObject, "shows");
        JSONObject jNowOn = JSONParser.getObjectfromJson(jShows, "nowOn");
        if (jNowOn != null) {
            nowOnProgram = JSONParser.getContentfromJson(jNowOn, "title");
        }

        // optJSONObject returns null when the index is past the end of the array or the element is
        // not an object, so a nextOn array with one entry leaves only the later fields empty, and
        // an empty one leaves both pairs empty.
        JSONArray jNextOn = JSONParser.getArrayfromJson(jShows, "nextOn");
        if (jNextOn != null) {
            JSONObject jUpNext = jNextOn.optJSONObject(0);
            if (jUpNext != null) {
                upNextProgram = JSONParser.getContentfromJson(jUpNext, "title");
                // The time text is split on spaces and the first five characters of the second
                // token are kept, so a second token of "14:30:00" gives "14:30"; a value with no
                // space, or fewer than five characters after it, throws an exception out of this
                // method.
                upNextTime = JSONParser.getContentfromJson(jUpNext, "time").split(" ")[1].substring(0,5);
            }
            JSONObject jLater = jNextOn.optJSONObject(1);
            if (jLater != null) {
                laterProgram = JSONParser.getContentfromJson(jLater, "title");
                laterTime = JSONParser.getContentfromJson(jLater, "time").split(" ")[1].substring(0,5);
            }
        }
    }

    //get/set
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage80x60() {
        return image80x60;
    }

    public void setImage80x60(String image80x60) {
        this.image80x60 = image80x60;
    }

    public String getImage160x90() {
        return image160x90;
    }

    public void setImage160x90(String image160x90) {
        this.image160x90 = image160x90;
    }

    public String getImage160x120() {
        return image160x120;
    }

    public void setImage160x120(String image160x120) {
        this.image160x120 = image160x120;
    }
    public String getImage340x191() {
        return image340x191;
    }

    public void setImage340x191(String image340x191) {
        this.image340x191 = image340x191;
    }

    public String getImage512x288() {
        return image512x288;
    }

    public void setImage512x288(String image512x288) {
        this.image512x288 = image512x288;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getPhoneDescription() {
        return phoneDescription;
    }

    public void setPhoneDescription(String phoneDescription) {
        this.phoneDescription = phoneDescription;
    }

    public String getTabletDescription() {
        return tabletDescription;
    }

    public void setTabletDescription(String tabletDescription) {
        this.tabletDescription = tabletDescription;
    }

    public String getNowOnProgram() {
        return nowOnProgram;
    }

    public void setNowOnProgram(String nowOnProgram) {
        this.nowOnProgram = nowOnProgram;
    }

    public String getUpNextProgram() {
        return upNextProgram;
    }

    public void setUpNextProgram(String upNextProgram) {
        this.upNextProgram = upNextProgram;
    }

    public String getUpNextTime() {
        return upNextTime;
    }

    public void setUpNextTime(String upNextTime) {
        this.upNextTime = upNextTime;
    }

    public String getLaterProgram() {
        return laterProgram;
    }

    public void setLaterProgram(String laterProgram) {
        this.laterProgram = laterProgram;
    }

    public String getLaterTime() {
        return laterTime;
    }

    public void setLaterTime(String laterTime) {
        this.laterTime = laterTime;
    }

    /**
     * There is no matching setter; the flag changes only through the constructor or
     * setVarsFromJSON.
     */
    public boolean isHero() {
        return isHeroFlag;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
