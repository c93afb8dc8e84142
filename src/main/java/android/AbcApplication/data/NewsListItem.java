/*
 * Holds one news article for list display: headline, date, summary, image urls keyed by pixel
 * size, page urls and its place in a category list. An item is filled either through the full
 * constructor or by setVarsFromJSON2 reading one feed object, and it can be passed between Android
 * components as a Parcel. Helper methods reformat the stored date and shorten the summary for
 * display. setCategoryId can also tag the native page url with the category. The widget bitmap is
 * kept only in memory and is not written to the parcel.
 */
package android.AbcApplication.data;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.utils.JSONParser;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import org.json.JSONObject;

public class NewsListItem implements Parcelable {

	/**
	 * Set only by the full constructor and by the parcel; setVarsFromJSON2 leaves it untouched.
	 */
	private int type;
	
	private int articleID;
	private String headline;
	private String dateText;
	private String storySub;
	private String image80x60;
	private String image160x120;
	private String image340x255;
	private String image700x467;
	private String image220x124;
	private String image320x180;
	private String image340x191;
	private String image700x394;
	private String image680x382;
	private String androidPage;
	private String webURL;
	private String mobileURL;
	private String shortURL;
	private String shortMobileURL;
	private String caption;
	private String copyright;
	private String tag;
	private String pageContent;
	private String category;
	private long categoryId;
	private int categoryIndex;
	private int listPosition;
	private String byline;

	private boolean padding;

	/**
	 * Not parcelled, so a copy rebuilt from a Parcel always starts with a null bitmap.
	 */
	private Bitmap widgetBitmap = null;

	public NewsListItem(int type, int articleID,
			String headline, String dateText,
			String storySub, String image80x60, String image160x120,
			String image340x255, String image700x467, String image220x124,
			String image320x180, String image340x191, String image700x394,
			String image680x382, String androidPage, String webURL,
			String mobileURL, String shortURL, String shortMobileURL,
			String caption, String copyright, String tag,
			String byline) {
		super();
		this.type = type;
		this.articleID = articleID;
		this.headline = headline;
		this.dateText = dateText;
		this.storySub = storySub;
		this.image80x60 = image80x60;
		this.image160x120 = image160x120;
		this.image340x255 = image340x255;
		this.image700x467 = image700x467;
		this.image220x124 = image220x124;
		this.image320x180 = image320x180;
		this.image340x191 = image340x191;
		this.image700x394 = image700x394;
		this.image680x382 = image680x382;
		this.androidPage = androidPage;
		this.webURL = webURL;
		this.mobileURL = mobileURL;
		this.shortURL = shortURL;
		this.shortMobileURL = shortMobileURL;
		this.caption = caption;
		this.copyright = copyright;
		this.tag = tag;
		// pageContent and category start empty rather than null, and the three numeric placement
		// fields start at -1 until a caller assigns them.
		this.pageContent = "";

		this.category = "";
		this.categoryId = -1;
		this.categoryIndex = -1;
		this.listPosition = -1;

		this.byline = byline;
		this.padding = false;
	}

	/**
	 * Leaves every field at its Java default (null, 0, false), so categoryId reads 0 here rather
	 * than -1. setVarsFromJSON2 fills the article fields but not type, byline, category,
	 * pageContent or the placement indexes.
	 */
	public NewsListItem(Context mContext) {

	}

	/**
	 * Rebuilds an item written by writeToParcel; CREATOR calls this.
	 */
	public NewsListItem(Parcel in) {
		readFromParcel(in);
	}

	public void setVarsFromJSON2(Context mContext, JSONObject jObject) {
		articleID = Integer.parseInt(JSONParser.getContentfromJson(jObject,
				"id"));
		headline = JSONParser.getContentfromJson(jObject, "title");
		webURL = JSONParser.getContentfromJson(jObject, "web_url");
		mobileURL = JSONParser.getContentfromJson(jObject, "mobile_url");
		shortURL = JSONParser.getContentfromJson(jObject, "tiny_web_url");
		shortMobileURL = JSONParser
				.getContentfromJson(jObject, "tiny_mobile_url");
		dateText = JSONParser.getContentfromJson(jObject, "date");
		JSONObject media = JSONParser.getObjectfromJson(jObject, "media");
		image80x60 = JSONParser.getContentfromJson(media, "80x60");
		image160x120 = JSONParser.getContentfromJson(media, "160x120");
		image220x124 = JSONParser.getContentfromJson(media, "220x124");
		image340x255 = JSONParser.getContentfromJson(media, "340x255");
		image320x180 = JSONParser.getContentfromJson(media, "320x180");
		image340x191 = JSONParser.getContentfromJson(media, "340x191");
		image700x467 = JSONParser.getContentfromJson(media, "700x467");
		image700x394 = JSONParser.getContentfromJson(media, "700x394");
		image680x382 = JSONParser.getContentfromJson(media, "680x382");
		caption = JSONParser.getContentfromJson(media, "caption");
		copyright = JSONParser.getContentfromJson(media, "copyright");
		// The native article page is built from the single-article url template
		ABCApplication app = (ABCApplication) mContext.getApplicationContext();
		// Every * in the application's single-article template is replaced by the id. A template
		// with one * and id 42 gives that template with 42 in its place.
		String androidUrl = app.getUrl_json2_single_article().replace("*",
				Integer.toString(articleID));
		androidPage = androidUrl;
		storySub = JSONParser.getContentfromJson(jObject, "short_description");
		tag = "";
		// optBoolean gives false when the key is missing.
		this.padding = jObject.optBoolean("padding");
	}

	public int getType() {
		return type;
	}

	public int getArticleID() {
		return articleID;
	}

	public void setArticleID(int articleID) {
		this.articleID = articleID;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getDateText() {
		return dateText;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public String getStorySub() {
		return storySub;
	}

	public void setStorySub(String storySub) {
		this.storySub = storySub;
	}

	public String getImage80x60() {
		return image80x60;
	}

	public void setImage80x60(String image80x60) {
		this.image80x60 = image80x60;
	}

	public String getImage160x120() {
		return image160x120;
	}

	public void setImage160x120(String image160x120) {
		this.image160x120 = image160x120;
	}

	public String getImage340x255() {
		return image340x255;
	}

	public void setImage340x255(String image340x255) {
		this.image340x255 = image340x255;
	}

	public String getImage220x124() {
		return image220x124;
	}

	public void setImage220x124(String image220x124) {
		this.image220x124 = image220x124;
	}

	public String getImage340x191() {
		return image340x191;
	}

	public void setImage340x191(String image340x191) {
		this.image340x191 = image340x191;
	}

	public String getImage680x382() {
		return image680x382;
	}

	public void setImage680x382(String image680x382) {
		this.image680x382 = image680x382;
	}

	public String getImage320x180() {
		return image320x180;
	}

	public void setImage320x180(String image320x180) {
		this.image320x180 = image320x180;
	}

	public String getImage700x394() {
		return image700x394;
	}

	public void setImage700x394(String image700x394) {
		this.image700x394 = image700x394;
	}

	public String getImage700x467() {
		return image700x467;
	}

	public void setImage700x467(String image700x467) {
		this.image700x467 = image700x467;
	}

	public String getAndroidPage() {
		return androidPage;
	}

	public void setAndroidPage(String androidPage) {
		this.androidPage = androidPage;
	}

	public String getWebURL() {
		return webURL;
	}

	public void setWebURL(String webURL) {
		this.webURL = webURL;
	}

	public String getMobileURL() {
		return mobileURL;
	}

	public void setMobileURL(String mobileURL) {
		this.mobileURL = mobileURL;
	}

	public String getShortURL() {
		return shortURL;
	}

	public void setShortURL(String shortURL) {
		this.shortURL = shortURL;
	}

	public String getShortMobileURL() {
		return shortMobileURL;
	}

	public void setShortMobileURL(String shortMobileURL) {
		this.shortMobileURL = shortMobileURL;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getPageContent() {
		return pageContent;
	}

	public void setPageContent(String pageContent) {
		this.pageContent = pageContent;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public long getCategoryId() {
		return categoryId;
	}

	/**
	 * Always stores the id. With appendToUrl true it adds ?cat=<id> to androidPage only once.
	 * Example: page P with id 12 becomes P?cat=12, and a later call with 15 sets categoryId to 15
	 * but leaves the url at P?cat=12. androidPage must be non-null when appendToUrl is true.
	 */
	public void setCategoryId(long categoryId, boolean appendToUrl) {
		this.categoryId = categoryId;
		if (appendToUrl && !this.androidPage.contains("?cat=")) {
			this.androidPage = this.androidPage + "?cat="
					+ Long.toString(categoryId);
		}
	}

	public int getCategoryIndex() {
		return categoryIndex;
	}

	public void setCategoryIndex(int categoryIndex) {
		this.categoryIndex = categoryIndex;
	}

	public int getListPosition() {
		return listPosition;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}

	public String getByline() {
		return byline;
	}

	public void setByline(String byline) {
		this.byline = byline;
	}

	public boolean isPadding() {
		return padding;
	}

	public void setPadding(boolean padding) {
		this.padding = padding;
	}

	public Bitmap getWidgetBitmap() {
		return widgetBitmap;
	}

	public void setWidgetBitmap(Bitmap widgetBitmap) {
		this.widgetBitmap = widgetBitmap;
	}

	/**
	 * Expects dateText shaped as day name, month and day, year, separated by comma plus space.
	 * 'Tuesday, March 3, <year>' gives 'Tue 3rd MAR <year>'. Text with fewer than three pieces, a
	 * day or month name under three letters, or a non-numeric day throws. The month is upper-cased
	 * with the default locale.
	 */
	public String getShortDateText() {
		String[] dateParts = dateText.split(", ");
		String[] time = dateParts[1].split(" ");
		String dateShort = dateParts[0].substring(0, 3); // This is the short
															// day
		// Check ordinal
		int day = Integer.parseInt(time[1]);
		String dt = getOrdinal(day);
		String month = time[0].substring(0, 3).toUpperCase(Locale.getDefault());

		// Only the third piece is used; anything after a further comma-space is dropped.
		String year = dateParts[2];
		dateShort = dateShort + " " + dt + " " + month + " " + year;
		return dateShort;
	}

	/**
	 * Teens are checked before the last digit, so 11, 12, 13 and 111 all get th. 21 gives 21st, 22
	 * gives 22nd and 103 gives 103rd.
	 */
	private String getOrdinal(int d) {
		String retOrd = Integer.toString(d);
		if (d % 100 >= 11 && d % 100 <= 13) {
			retOrd = retOrd + "th";
		} else if (d % 10 == 1) {
			retOrd = retOrd + "st";
		} else if (d % 10 == 2) {
			retOrd = retOrd + "nd";
		} else if (d % 10 == 3) {
			retOrd = retOrd + "rd";
		} else {
			retOrd = retOrd + "th";
		}
		return retOrd;
	}

	// Drop the last sentence of the sub.
	public String getTruncatedStorySub() {
		String retSub;
		// Protect ellipses from the sentence split
		String theLine = this.storySub.replace("...", "&#8230;");
		// The limit keeps the trailing empty piece, so only the text after the last full stop is
		// dropped: "One. Two. Thr" becomes "One. Two." and "One. Two." stays whole. A sub with no
		// full stop yields one piece and is returned unchanged.
		String[] sentences = theLine.split("\\.", -1);

		if (sentences.length > 1) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < sentences.length - 1; i++) {
				sb.append(sentences[i]);
				sb.append(".");
			}
			// Each kept piece is rejoined with the full stop the split removed. The protected
			// ellipses are then turned back into three dots.
			retSub = sb.toString().replace("&#8230;", "...");
		} else {
			retSub = this.storySub;
		}
		return retSub;
	}

	// Return the first sentence.
	public String getStorySubFirstSentence() {
		String retSub;
		// Ellipses become single full stops, so they also end the first sentence: 'Wait... then
		// more.' gives 'Wait.'. An empty sub gives '.'. A sub made only of full stops leaves no
		// pieces, so sentences[0] throws.
		String theLine = this.storySub.replace("...", ".");
		String[] sentences = theLine.split("\\.");

		retSub = sentences[0] + ".";

		return retSub;
	}

	// Return truncated sub by word count.
	public String getStorySubByWordCount(int maxCount) {
		// Splits on single spaces, so runs of spaces count as empty words. With at least maxCount
		// words it keeps maxCount - 1 of them and adds '...'. 'a b c d e' with 3 gives 'a b ...',
		// while 'a b c' with 3 gives 'a b...', because a space follows a word only while i <
		// words.length - 2. A maxCount of 0 or 1 gives just '...'.
		String retSub;
		String[] words = this.storySub.split(" ");

		if (words.length >= maxCount) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < (maxCount - 1); i++) {
				sb.append(words[i]);
				if (i < words.length - 2) {
					sb.append(" ");
				}
			}
			sb.append("...");
			retSub = sb.toString();
		} else {
			retSub = this.storySub;
		}

		return retSub;
	}

	// Parcelling part
	private void readFromParcel(Parcel in) {

		// Fields are read in exactly the order writeToParcel writes them. Changing the order on
		// one side only shifts every later value into the wrong field.
		articleID = in.readInt();
		headline = in.readString();
		dateText = in.readString();
		storySub = in.readString();
		image80x60 = in.readString();
		image160x120 = in.readString();
		image340x255 = in.readString();
		image700x467 = in.readString();
		androidPage = in.readString();
		webURL = in.readString();
		mobileURL = in.readString();
		shortURL = in.readString();
		shortMobileURL = in.readString();
		caption = in.readString();
		copyright = in.readString();
		tag = in.readString();
		pageContent = in.readString();
		category = in.readString();
		categoryId = in.readLong();
		categoryIndex = in.readInt();
		listPosition = in.readInt();
		byline = in.readString();
		type = in.readInt();
		image220x124 = in.readString();
		image320x180 = in.readString();
		image340x191 = in.readString();
		image700x394 = in.readString();
		image680x382 = in.readString();
		// padding travels as an int, and 0 is read as false.
		padding = in.readInt() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// This order is the layout shared with readFromParcel; widgetBitmap is left out.
		dest.writeInt(articleID);
		dest.writeString(headline);
		dest.writeString(dateText);
		dest.writeString(storySub);
		dest.writeString(image80x60);
		dest.writeString(image160x120);
		dest.writeString(image340x255);
		dest.writeString(image700x467);
		dest.writeString(androidPage);
		dest.writeString(webURL);
		dest.writeString(mobileURL);
		dest.writeString(shortURL);
		dest.writeString(shortMobileURL);
		dest.writeString(caption);
		dest.writeString(copyright);
		dest.writeString(tag);
		dest.writeString(pageContent);
		dest.writeString(category);
		dest.writeLong(categoryId);
		dest.writeInt(categoryIndex);
		dest.writeInt(listPosition);
		dest.writeString(byline);
		dest.writeInt(type);
		dest.writeString(image220x124);
		dest.writeString(image320x180);
		dest.writeString(image340x191);
		dest.writeString(image700x394);
		dest.writeString(image680x382);
		dest.writeInt(padding ? 1 : 0);

	}

	/**
	 * Android uses this static CREATOR field to rebuild items and arrays of items from a Parcel.
	 */
	public static final Parcelable.Creator<NewsListItem> CREATOR = new Parcelable.Creator<NewsListItem>() {

		public NewsListItem createFromParcel(Parcel in) {

			return new NewsListItem(in);
		}

		public NewsListItem[] newArray(int size) {

			return new NewsListItem[size];
		}
	};

}
