package android.AbcApplication;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewsListItem holds data for a news item.
 */
public class NewsListItem implements Parcelable {


	/**
	 * Set only by the full constructor and the parcel; setVarsFromJSON2 leaves it untouched.
	 */
	private int type;
	
	private int articleID;
	
	private String headline;

	private String dateText;
	private String storySub;
	
	/**
	 * Image URLs at four fixed sizes; setVarsFromJSON2 sets the two larger ones to "" when the
	 * media object lacks them.
	 */
	private String image80x60;
	private String image160x120;
	private String image340x255;
	private String image700x467;
	
	/**
	 * Single-article URL built in setVarsFromJSON2 with an API_KEY query parameter, which
	 * setCategoryId may extend with a cat parameter.
	 */
	private String androidPage;
	private String webURL;
	private String mobileURL;
	private String shortURL;
	private String shortMobileURL;

	
	private String caption;
	private String copyright;
	private String tag;
	
	/**
	 * Starts as "" in the full constructor and changes only through setPageContent or the parcel.
	 */
	private String pageContent;

	/**
	 * category starts as "" and the three numbers below start at -1 in the full constructor,
	 * meaning not yet assigned; setVarsFromJSON2 never sets them.
	 */
	private String category;
	private long categoryId;

	private int categoryIndex;
	private int listPosition;

	

	/**
	 * Every field stays at its Java default (0 or null) until setVarsFromJSON2 or the setters fill
	 * it.
	 */
	public NewsListItem(Context mContext) {
		
	}
	
	public NewsListItem(int type, int articleID, String headline, 
						String dateText, String storySub, 
						String image80x60, String image160x120, String image340x255, String image700x467,
						String androidPage,
						String webURL,
						String mobileURL,
						String shortURL,
						String shortMobileURL,
						String caption,
						String copyright,
						String tag) {
		
		this.type = type;
		this.articleID = articleID;
		this.headline = headline;
		this.dateText = dateText;
		this.storySub = storySub;
		this.image80x60 = image80x60;
		this.image160x120 = image160x120;
		this.image340x255 = image340x255;
		this.image700x467 = image700x467;
		this.androidPage = androidPage;
		this.webURL = webURL;
		this.mobileURL = mobileURL;
		this.shortURL = shortURL;
		this.shortMobileURL = shortMobileURL;
		this.caption = caption;
		this.copyright = copyright;
		this.tag = tag;
		this.pageContent = "";
		
		this.category = "";
		this.categoryId = -1;
		this.categoryIndex = -1;
		this.listPosition = -1;
	}
	
	

	/**
	 * Required keys are read with getInt, getString and getJSONObject, which throw JSONException
	 * when a key is missing. The exception is caught and logged, so fields assigned before the
	 * failing key keep their new values and later fields keep their old ones. type, pageContent,
	 * category and the category numbers are never touched here.
	 */
	public void setVarsFromJSON2(Context mContext, JSONObject jObject) {
		try {
			this.articleID = jObject.getInt("id");
			this.headline = jObject.getString("title");
			
			this.webURL = jObject.getString("web_url");
			this.mobileURL = jObject.getString("mobile_url");
			this.shortURL = jObject.getString("tiny_web_url");
			this.shortMobileURL = jObject.getString("tiny_mobile_url");
			
			this.dateText = jObject.getString("date");
	
			JSONObject media = jObject.getJSONObject("media");
	
			this.image80x60 = media.getString("80x60");
			this.image160x120 = media.getString("160x120");
			
			this.image340x255 = "";
			if (media.has("340x255")) {
				this.image340x255 = media.getString("340x255");
			}
			
			this.image700x467 = "";
			if (media.has("700x467")) {
				this.image700x467 = media.getString("700x467");
			}
			
			if (media.has("caption")) {
				this.caption = media.getString("caption");
			} else {
				this.caption = "";
			}
	
			if (media.has("copyright")) {
				this.copyright = media.getString("copyright");
			} else {
				this.copyright = "";
			}
			
			// Every * in the resource template is replaced by the article id, so for id 42 each *
			// becomes 42.
			String androidUrl = mContext.getResources().getString(R.string.json2_single_article);
			androidUrl = androidUrl.replace("*", Integer.toString(this.articleID));
			
			// The application derives the key from the finished URL, so the id must be substituted
			// before this call; the key then becomes the URL's query string.
			String apiKey = ((ABCApplication)mContext.getApplicationContext()).apiKey(androidUrl);
			this.androidPage = androidUrl + "?API_KEY=" + apiKey;
			
			this.storySub = jObject.getString("short_description");
	
			// The tag is always cleared for items built from JSON.
			this.tag = "";
			
		} catch (JSONException e) {
			Log.e("setVarsFromJSON2", e.getMessage());
		}		
	}
	

	
	/*
	 *	Getters / Setters
	 */
	
	public int getType() {
		return this.type;
	}
	
	public int getArticleID() {
		return this.articleID;
	}
	public void setArticleID(int articleID) {
		this.articleID = articleID;
	}

	public String getHeadline() {
		return this.headline;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getDateText() {
		return this.dateText;
	}
	public void setDateText(String dateText) {
		this.dateText = dateText;
	}
	
	public String getStorySub() {
		return this.storySub;
	}
	public void setStorySub(String storySub) {
		this.storySub = storySub;
	}
	
	public String getImage80x60() {
		return this.image80x60;
	}
	public void setImage80x60(String image80x60) {
		this.image80x60 = image80x60;
	}
	
	public String getImage160x120() {
		return this.image160x120;
	}
	public void setImage160x120(String image160x120) {
		this.image160x120 = image160x120;
	}
	
	public String getImage340x255() {
		return this.image340x255;
	}
	public void setImage340x255(String image340x255) {
		this.image340x255 = image340x255;
	}
	
	public String getImage700x467() {
		return this.image700x467;
	}
	public void setImage700x467(String image700x467) {
		this.image700x467 = image700x467;
	}
	
	public String getAndroidPage() {
		return this.androidPage;
	}
	public void setAndroidPage(String url) {
		this.androidPage = url;
	}
	
	public String getWebURL() {
		return this.webURL;
	}
	public void setWebURL(String url) {
		this.webURL = url;
	}

	public String getMobileURL() {
		return this.mobileURL;
	}
	public void setMobileURL(String url) {
		this.mobileURL = url;
	}

	public String getShortURL() {
		return this.shortURL;
	}
	public void setShortURL(String url) {
		this.shortURL = url;
	}

	public String getShortMobileURL() {
		return this.shortMobileURL;
	}
	public void setShortMobileURL(String url) {
		this.shortMobileURL = url;
	}


	public String getCaption() {
		return this.caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCopyright() {
		return this.copyright;
	}
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	
	public String getTag() {
		return this.tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getPageContent() {
		return this.pageContent;
	}
	public void setPageContent(String pageContent) {
		this.pageContent = pageContent;
	}
	
	public String getCategory() {
		return this.category;
	}
	public void setCategory(String cat) {
		this.category = cat;
	}

	public long getCategoryId() {
		return this.categoryId;
	}
	/**
	 * When spec is true, &cat=<id> is appended to androidPage unless a cat parameter is already
	 * there, so the first catId stays in the URL even if categoryId changes later. In that case
	 * androidPage must be non-null. Example: ...?API_KEY=k with catId 7 becomes
	 * ...?API_KEY=k&cat=7.
	 */
	public void setCategoryId(long catId, boolean spec) {
		this.categoryId = catId;
		if (spec) {
			if (!this.androidPage.contains("&cat=")) {
				this.androidPage = this.androidPage + "&cat=" + Long.toString(catId);
			}
		}
	}
	
	public int getCategoryIndex() {
		return this.categoryIndex;
	}
	public void setCategoryIndex(int catIndex) {
		this.categoryIndex = catIndex;
	}

	public int getListPosition() {
		return this.listPosition;
	}
	public void setListPosition(int pos) {
		this.listPosition = pos;
	}



	/**
	 *	Getter method for the date as short day name, ordinal day,
	 *	upper-case short month name and year.
	 *	
	 *		eg: Mon 1st OCT 2012
	 *
	 * @return String		The formated date string.
	 */
	public String getShortDateText() {
		String retDate = "";
		String dayOfWeek;
		String ord;
		String mnth;
		
		// Expects three parts separated by ", ": day name, month and day, year. For example,
		// "Monday, October 1, 2012" splits into Monday / October 1 / 2012. Fewer parts, names
		// shorter than three letters or a non-numeric day throw an exception.
		String[] dateString1 = this.dateText.split(", ");

		String[] dateString2 = dateString1[1].split(" ");

		dayOfWeek = dateString1[0].substring(0, 3);
		ord = getOrdinal(Integer.parseInt(dateString2[1]));
		mnth = dateString2[0].substring(0, 3).toUpperCase(Locale.ENGLISH);
		// Continuing the example: Mon + 1st + OCT + 2012 gives "Mon 1st OCT 2012"; the year part
		// is used exactly as given.
		retDate = dayOfWeek + " " + ord + " " + mnth + " " + dateString1[2];
		
		return retDate;
	}

	/**
	 * Endings 11 to 13 are tested first on d % 100, so 11, 12, 13 and 112 get th, while 1, 21 and
	 * 101 get st, 2 and 22 get nd, 3 and 23 get rd, and everything else gets th.
	 */
	private String getOrdinal(int d) {
		String retOrd = Integer.toString(d);
		
		if (d % 100 >= 11 && d % 100 <= 13) {
			retOrd += "th";
		} else if (d % 10 == 1) {
			retOrd += "st";
		} else if (d % 10 == 2) {
			retOrd += "nd";
		} else if (d % 10 == 3) {
			retOrd += "rd";
		} else {
			retOrd += "th";
		}
		
		return retOrd;
	}
		
	

	/**
	 * Keeps only complete sentences by dropping whatever follows the last full stop. Ellipses are
	 * swapped for the &#8230; entity before splitting so they don't count as sentence ends, then
	 * swapped back.
	 */
	public String getTruncatedStorySub() {
		String retSub = "";

    	String sub = this.storySub.replace("...", "&#8230;");

    	// With a limit of -1, trailing empty parts are kept, so text ending in a full stop loses
    	// nothing. "One. Two." splits into One, Two, "" and rebuilds as "One. Two.", while "One.
    	// Two... more" gives "One.".
    	String[] subParts = sub.split("\\.", -1);
    	if (subParts.length > 1) {
        	for (int i = 0; i < subParts.length - 1; i++) {
        		retSub += subParts[i];
        		retSub += ".";
        	}
    	
        	retSub = retSub.replace("&#8230;", "...");
        	
		} else {
			// With no full stop at all, the summary is returned unchanged.
			retSub = this.storySub;
		}
    	
    	return retSub;
	}
	
	

	/**
	 * Any ellipsis is first reduced to one dot so that it ends the sentence: "Wait... then go."
	 * gives "Wait.", and text with no dot, such as "Hello", gives "Hello.".
	 */
	public String getStorySubFirstSentence() {
		 
		String newSub = "";
		
		String sub = this.storySub.replace("...", ".");
		
		String[] subParts = sub.split("\\.");

		newSub = subParts[0] + ".";
		
		return newSub;
	}	
	
	

	/**
	 * When storySub has at least wordCount space-separated words, it is cut to wordCount - 1 words
	 * followed by "..."; otherwise it is returned whole. A space follows each copied word whose
	 * index is below the word count minus 2, so for "a b c d", wordCount 3 yields "a b ..." and
	 * wordCount 4 yields "a b c...".
	 */
	public String getStorySubByWordCount(int wordCount) {
		String retSub = "";
		
		String[] subParts = this.storySub.split(" ");
		
		if (subParts.length >= wordCount) {
	    	for (int i = 0; i < wordCount - 1; i++) {
	    		retSub += subParts[i];
	    		if (i < subParts.length - 2) {
	    			retSub += " ";
	        	}
	    	}

	    	retSub += "...";
		} else {
			retSub = this.storySub;
		}
			
		return retSub;
	}



	/*
	 * 	Parcelable implementation / functions
	 */
	
    public NewsListItem(Parcel in) {
    	readFromParcel(in);
    }
	
    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild single items
     * and arrays from a Parcel.
     */
    public static final Creator<NewsListItem> CREATOR = new Creator<NewsListItem>() {
        public NewsListItem createFromParcel(Parcel in) {
            return new NewsListItem(in);
        }

        public NewsListItem[] newArray(int size) {
            return new NewsListItem[size];
        }
    };

    @Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
    
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes all 22 fields. Order and types must match readFromParcel one for one, or every
		// later field is read from the wrong slot, so a new field goes into both methods at the
		// same position.
		dest.writeInt(this.type);
		dest.writeInt(this.articleID);
		dest.writeString(this.headline);
		dest.writeString(this.dateText);
		dest.writeString(this.storySub);
		dest.writeString(this.image80x60);
		dest.writeString(this.image160x120);
		dest.writeString(this.image340x255);
		dest.writeString(this.image700x467);
		dest.writeString(this.androidPage);
		dest.writeString(this.webURL);
		dest.writeString(this.mobileURL);
		dest.writeString(this.shortURL);
		dest.writeString(this.shortMobileURL);
		dest.writeString(this.caption);
		dest.writeString(this.copyright);
		dest.writeString(this.tag);
		dest.writeString(this.pageContent);
		dest.writeString(this.category);
		dest.writeLong(this.categoryId);
		dest.writeInt(this.categoryIndex);
		dest.writeInt(this.listPosition);
	}

    /**
     * Reads each value back with the reader matching its writer (readInt, readString, readLong),
     * in writeToParcel's order.
     */
    private void readFromParcel(Parcel in) {
    	this.type = in.readInt();
    	this.articleID = in.readInt();
    	this.headline = in.readString();
    	this.dateText = in.readString();
    	this.storySub = in.readString();
    	this.image80x60 = in.readString();
    	this.image160x120 = in.readString();
    	this.image340x255 = in.readString();
    	this.image700x467 = in.readString();
    	this.androidPage = in.readString();
    	this.webURL = in.readString();
    	this.mobileURL = in.readString();
    	this.shortURL = in.readString();
    	this.shortMobileURL = in.readString();
    	this.caption = in.readString();
    	this.copyright = in.readString();
    	this.tag = in.readString();
    	this.pageContent = in.readString();
    	this.category = in.readString();
    	this.categoryId = in.readLong();
    	this.categoryIndex = in.readInt();
    	this.listPosition = in.readInt();
	}

	
}
