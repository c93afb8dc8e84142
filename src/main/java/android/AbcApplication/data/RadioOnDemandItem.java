/*
 * Holds one on-demand radio episode, filled either by the all-fields constructor or by
 * setVarsFromJSON, which reads a JSON object through JSONParser. setVarsFromJSON copies the plain
 * fields and picks each image size, falling back to another key for some sizes. It also turns the
 * publish_date text into a short date, an upper-cased long date-time and a zone abbreviation, all
 * rendered in the device's zone and locale. The getters and setters store and return values
 * unchanged, except getLengthMBString, which shows length divided by 1,000,000 with at most two
 * decimals.
 */
package android.AbcApplication.data;

import android.AbcApplication.utils.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * After setVarsFromJSON, the publish date and date-time strings are empty rather than null when
 * publish_date cannot be parsed, and the five image strings are empty when there is no images
 * object.
 */
public class RadioOnDemandItem {
    private int id;
    private String feedName;
    private String name;
    private String title;
    private String audioLink;
    private int length;
    private String duration;
    private String publishDate;
    private String publishDateTime;
    private String publishDateTimeZone;
    private String image80x60;
    private String image160x90;
    private String image160x120;
    private String image340x191;
    private String image512x288;
    private String author;
    private String description;

    public RadioOnDemandItem() {
    }

    /**
     * Takes publishDateTimeZone before publishDate and publishDateTime, which differs from the
     * field order and from TVOnDemandItem's constructor, so positional callers must match this
     * order.
     */
    public RadioOnDemandItem(int id, String feedName, String name,
                             String title, String audioLink, int length, String duration, String publishDateTimeZone,
                             String publishDate, String publishDateTime, String image80x60,
                             String image160x90, String image160x120, String image340x191,
                             String image512x288, String author, String description) {
        this.id = id;
        this.feedName = feedName;
        this.name = name;
        this.title = title;
        this.audioLink = audioLink;
        this.length = length;
        this.duration = duration;
        this.publishDate = publishDate;
        this.publishDateTime = publishDateTime;
        this.publishDateTimeZone = publishDateTimeZone;
        this.image80x60 = image80x60;
        this.image160x90 = image160x90;
        this.image160x120 = image160x120;
        this.image340x191 = image340x191;
        this.image512x288 = image512x288;
        this.author = author;
        this.description = description;
    }

    /**
     * Function to set variables from a JSON Object passed in
     *
     * @param jObject
     */
    public void setVarsFromJSON(JSONObject jObject) {
        // id is read as text and converted with Integer.parseInt, so content that is not a decimal
        // integer throws NumberFormatException out of this method; length, by contrast, is read
        // directly as an int.
        id = Integer.parseInt(JSONParser.getContentfromJson(jObject, "id"));
        feedName = JSONParser.getContentfromJson(jObject, "podcast_feed_name");
        name = JSONParser.getContentfromJson(jObject, "name");
        title = JSONParser.getContentfromJson(jObject, "title");
        audioLink = JSONParser.getContentfromJson(jObject, "url");
        length = JSONParser.getIntfromJson(jObject, "length");
        duration = JSONParser.getContentfromJson(jObject, "duration");
        author = JSONParser.getContentfromJson(jObject, "author");
        description = JSONParser.getContentfromJson(jObject, "description");

        // images
        image80x60 = "";
        image160x90 = "";
        image160x120 = "";
        image340x191 = "";
        image512x288 = "";

        // The sizes were reset to empty strings just above, so a missing images object, or a
        // repeat call on the same item, leaves no earlier values behind.
        JSONObject jImages = JSONParser.getObjectfromJson(jObject, "images");
        if (jImages != null) {
            image80x60 = JSONParser.getContentfromJson(jImages, "80x60");
            image160x120 = JSONParser.getContentfromJson(jImages, "160x120");
            image160x90 = JSONParser.getContentfromJson(jImages, "160x90");
            image340x191 = JSONParser.getContentfromJson(jImages, "340x191");
            image512x288 = JSONParser.getContentfromJson(jImages, "512x288");
            // When the 512x288 entry is empty, the value under the key "512x228" is used instead.
            if (image512x288.equals("")) {
                image512x288 = JSONParser.getContentfromJson(jImages, "512x228");
            }
            if (image160x120.equals("")) {
                // The 160x120 size falls back to the "160x20" key only when that key exists, so an
                // absent key leaves the value read above in place.
                if (jImages.has("160x20")) {
                    image160x120 = JSONParser.getContentfromJson(jImages, "160x20");
                }
            }
        }

        //publish date stuff
        SimpleDateFormat inFormat = new SimpleDateFormat("E, dd MMM yyyy kk:mm:ss Z", Locale.ENGLISH);
        // inFormat expects a day name, a two-digit day, a month name, a four-digit year, an hour
        // from 01 to 24 (kk) and a numeric zone offset. Names are matched in English, whatever the
        // device locale. All output is rendered in the device's
        // default time zone.
        SimpleDateFormat outFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        // outFormat gives an unpadded day, abbreviated month and year; outFormatLong gives a
        // 12-hour time with an AM/PM marker, then the abbreviated weekday and the same date, and
        // is upper-cased below.
        SimpleDateFormat outFormatLong = new SimpleDateFormat("hh:mm a, EEE d MMM yyyy", Locale.getDefault());
        // The short zone pattern yields the zone's short name, or a GMT offset form where the
        // locale has no short name, which the branch below replaces.
        SimpleDateFormat outFormatTZ = new SimpleDateFormat("zzz", Locale.getDefault());

        publishDate = "";
        // Both strings are cleared before parsing so that a ParseException, which is caught and
        // ignored, leaves them empty.
        publishDateTime = "";
        try {
            // The parsed instant is shown in the device's zone, so the day shown can differ from
            // the day written in publish_date when the two zones differ.
            Date myDate = inFormat.parse(JSONParser.getContentfromJson(jObject, "publish_date"));
            publishDate = outFormat.format(myDate);
            publishDateTime = outFormatLong.format(myDate).toUpperCase(Locale.getDefault());
            String dtz = outFormatTZ.format(myDate).toUpperCase(Locale.getDefault());
            // When the short name begins with GMT, the abbreviation is rebuilt from the first
            // letter of each space-separated word of the long zone name: for Greenwich Mean Time
            // the short name "GMT" triggers this, and "GREENWICH MEAN TIME" gives "GMT".
            if (dtz.toUpperCase(Locale.getDefault()).startsWith("GMT")) {
                // full string instead
                SimpleDateFormat outFormatTZ2 = new SimpleDateFormat("zzzz", Locale.getDefault());
                String[] tsArray = outFormatTZ2.format(myDate).toUpperCase(Locale.getDefault()).split(" ");
                StringBuffer buf = new StringBuffer();
                for (int i=0;i<tsArray.length;i++) {
                    buf.append(tsArray[i].substring(0,1));
                }
                dtz = buf.toString();
            }
            publishDateTimeZone = dtz;

        } catch (ParseException e) {};
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFeedName() {
        return feedName;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getLengthMBString() {
        // Divides by 1,000,000, scales by 100, rounds to a whole number and scales back: 12345678
        // gives 12.345678, then 1234.5678, rounded to 1235, then 12.35, returned as "12.35 MB";
        // 5000000 gives "5.0 MB".
        float fLength = (float)Math.round(((float)length / (float)1000000) * 100) / 100;
        return Float.toString(fLength) + " MB";
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(String publishDateTime) {
        this.publishDateTime = publishDateTime;
    }

    public String getPublishDateTimeZone() {
        return publishDateTimeZone;
    }

    public void setPublishDateTimeZone(String publishDateTimeZone) {
        this.publishDateTimeZone = publishDateTimeZone;
    }

    public String getImage80x60() {
        return image80x60;
    }

    /**
     * Sets image80x60, the value read back by getImage80x60; the class has no setImage80x60.
     */
    public void setThumbImage(String image80x60) {
        this.image80x60 = image80x60;
    }

    public String getImage160x120() {
        return image160x120;
    }

    public void setImage160x120(String image160x120) {
        this.image160x120 = image160x120;
    }

    public String getImage160x90() {
        return image160x90;
    }

    public void setImage160x90(String image160x90) {
        this.image160x90 = image160x90;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
