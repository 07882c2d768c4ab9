/*
 * Logo template model that Gson fills from JSON and that can be flattened into an Android Parcel.
 * Field initializers supply defaults for keys the JSON leaves out, and a few getters add their own
 * fallbacks when a value is null. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and both pick a boolean encoding by the running SDK level, so a field
 * added to one must be added at the same position in the other.
 */
package app.logo.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class Template implements Parcelable {

    /**
     * Each field is read from the JSON key in its SerializedName; keys absent from the JSON leave
     * the field at its initializer or the Java default of 0, false or null.
     */
    @SerializedName("previewWidth")
    private float previewWidth;

    @SerializedName("folderName")
    private String folderName;

    @SerializedName("thumbImageName")
    private String thumbImageName;

    @SerializedName("tableId")
    private int tableId;

    @SerializedName("logoId")
    private String logoId;

    @SerializedName("logo_name")
    private String logoName;

    @SerializedName("titleColor")
    private String titleColor;

    @SerializedName("titleAngle")
    private float titleAngle;

    @SerializedName("imagePosition")
    private String imagePosition;

    @SerializedName("mascotImageName")
    private String mascotImageName;

    @SerializedName("mascotColors")
    private ArrayList<String> mascotColors;

    @SerializedName("fontName")
    private String fontName;

    /**
     * Default kept when JSON omits the key; a Parcel can still replace it with null.
     */
    @SerializedName("fontPath")
    private String fontPath = "fonts/";

    @SerializedName("fontSize")
    private float fontSize;

    @SerializedName("textCenterX")
    private float textCenterX;

    @SerializedName("textCenterY")
    private float textCenterY;

    /**
     * Both scale fields start at 1, unlike the other floats, which start at 0.
     */
    @SerializedName("textScaleX")
    private float textScaleX = 1f;

    @SerializedName("textScaleY")
    private float textScaleY = 1f;

    @SerializedName("text3dX")
    private float text3dX;

    @SerializedName("textCurve")
    private float textCurve;

    @SerializedName("templateScale")
    private float templateScale;

    @SerializedName("letterSpacing")
    private float letterSpacing;

    @SerializedName("outlineColor")
    private String outlineColor;

    @SerializedName("outlineWidth")
    private float outlineWidth;

    @SerializedName("strokeWidth")
    private float strokeWidth = 0;

    @SerializedName("strokeColor")
    private String strokeColor;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    @SerializedName("backgroundColorImage")
    private String backgroundColorImage;

    /**
     * Set to the creation time in epoch milliseconds; JSON or a Parcel overwrites it when they
     * carry a value.
     */
    @SerializedName("dateTime")
    private long dateTime = System.currentTimeMillis();

    /**
     * The three flags default to false and are parcelled with an SDK-dependent encoding.
     */
    @SerializedName("isNew")
    private boolean isNew;
    @SerializedName("isFree")
    private boolean isFree;
    @SerializedName("isSwap")
    private boolean isSwap;

    // Falls back to the logo name stripped of "-+^:,'" characters.
    public final String getThumbImageName() {
        // A stored thumbImageName wins, even an empty one; only null falls back to the logo name.
        String thumbName = this.thumbImageName;
        if (thumbName == null) {
            boolean isEmpty;
            // A null or empty logo name yields null rather than an empty string.
            if (this.logoName != null && !this.logoName.equals("")) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                // The pattern is compiled on each call; for "Rock-n'Roll: 2" the result is
                // "RocknRoll 2".
                thumbName = Pattern.compile("[-+^:,']").matcher(this.logoName).replaceAll("");
            } else {
                thumbName = null;
            }
        }
        return thumbName;
    }

    /**
     * Android's Parcelable contract requires this public static field named CREATOR to rebuild
     * instances.
     */
    public static final ParcelCreator CREATOR = new Template.ParcelCreator();

    public final float getPreviewWidth() {
        return previewWidth;
    }

    public final void setPreviewWidth(float previewWidth) {
        this.previewWidth = previewWidth;
    }

    public final String getFolderName() {
        return folderName;
    }

    public final void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Setting null here brings back the logo-name fallback in getThumbImageName.
     */
    public final void setThumbImageName(String thumbImageName) {
        this.thumbImageName = thumbImageName;
    }

    public final int getTableId() {
        return tableId;
    }

    public final void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public final String getLogoId() {
        return logoId;
    }

    public final void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    /**
     * Null becomes an empty string, so this getter never returns null, unlike getThumbImageName.
     */
    public final String getLogoName() {
        String name = this.logoName;
        if (name == null) {
            name = "";
        }

        return name;
    }

    /**
     * Also changes the fallback thumbnail name while thumbImageName is null.
     */
    public final void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public final String getTitleColor() {
        return titleColor;
    }

    public final void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public final float getTitleAngle() {
        return titleAngle;
    }

    public final void setTitleAngle(float titleAngle) {
        this.titleAngle = titleAngle;
    }

    public final String getImagePosition() {
        return imagePosition;
    }

    public final void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    public final String getMascotImageName() {
        return mascotImageName;
    }

    public final void setMascotImageName(String mascotImageName) {
        this.mascotImageName = mascotImageName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this template; may be
     * null.
     */
    public final ArrayList<String> getMascotColors() {
        return mascotColors;
    }

    public final void setMascotColors(ArrayList<String> mascotColors) {
        this.mascotColors = mascotColors;
    }

    /**
     * Falls back to the file name "batmfa__.ttf" when no font name was set.
     */
    public final String getFontName() {
        String name = this.fontName;
        if (name == null) {
            name = "batmfa__.ttf";
        }

        return name;
    }

    public final void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Unlike getFontName, there is no fallback: a null restored from a Parcel is returned as is.
     */
    public final String getFontPath() {
        return fontPath;
    }

    public final void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public final float getFontSize() {
        return fontSize;
    }

    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public final float getTextCenterX() {
        return textCenterX;
    }

    public final void setTextCenterX(float textCenterX) {
        this.textCenterX = textCenterX;
    }

    public final float getTextCenterY() {
        return textCenterY;
    }

    public final void setTextCenterY(float textCenterY) {
        this.textCenterY = textCenterY;
    }

    public final float getTextScaleX() {
        return textScaleX;
    }

    public final void setTextScaleX(float textScaleX) {
        this.textScaleX = textScaleX;
    }

    public final float getTextScaleY() {
        return textScaleY;
    }

    public final void setTextScaleY(float textScaleY) {
        this.textScaleY = textScaleY;
    }

    public final float getText3dX() {
        return text3dX;
    }

    public final void setText3dX(float text3dX) {
        this.text3dX = text3dX;
    }

    public final float getTextCurve() {
        return textCurve;
    }

    public final void setTextCurve(float textCurve) {
        this.textCurve = textCurve;
    }

    public final float getTemplateScale() {
        return templateScale;
    }

    public final void setTemplateScale(float templateScale) {
        this.templateScale = templateScale;
    }

    public final float getLetterSpacing() {
        return letterSpacing;
    }

    public final void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public final String getOutlineColor() {
        return outlineColor;
    }

    public final void setOutlineColor(String outlineColor) {
        this.outlineColor = outlineColor;
    }

    public final float getOutlineWidth() {
        return outlineWidth;
    }

    public final void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final String getStrokeColor() {
        return strokeColor;
    }

    public final void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public final String getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final String getBackgroundColorImage() {
        return backgroundColorImage;
    }

    public final void setBackgroundColorImage(String backgroundColorImage) {
        this.backgroundColorImage = backgroundColorImage;
    }

    public final long getDateTime() {
        return dateTime;
    }

    public final void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public final boolean isNew() {
        return isNew;
    }

    public final void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public final boolean isFree() {
        return isFree;
    }

    public final void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public final boolean isSwap() {
        return isSwap;
    }

    public final void setSwap(boolean isSwap) {
        this.isSwap = isSwap;
    }

    /**
     * Gson calls this constructor, so field initializers run before JSON values are assigned.
     */
    public Template() {
    }

    /**
     * Rebuilds a template from a Parcel; each read must follow the write order in writeToParcel,
     * because Parcel values carry no names and a shifted read lands in the wrong field.
     */
    public Template(Parcel parcel) {
        // Runs the no-argument constructor first; every field it sets is then overwritten by a
        // parcel value.
        this();
        this.tableId = parcel.readInt();
        this.logoId = parcel.readString();
        this.logoName = parcel.readString();
        this.titleColor = parcel.readString();
        this.titleAngle = parcel.readFloat();
        this.imagePosition = parcel.readString();
        this.mascotImageName = parcel.readString();
        this.previewWidth = parcel.readFloat();
        this.folderName = parcel.readString();
        this.thumbImageName = parcel.readString();
        // A list written as null comes back as null rather than empty.
        this.mascotColors = parcel.createStringArrayList();
        this.fontName = parcel.readString();
        this.fontPath = parcel.readString();
        this.fontSize = parcel.readFloat();
        this.textCenterX = parcel.readFloat();
        this.textCenterY = parcel.readFloat();
        this.textScaleX = parcel.readFloat();
        this.textScaleY = parcel.readFloat();
        this.text3dX = parcel.readFloat();
        this.textCurve = parcel.readFloat();
        this.templateScale = parcel.readFloat();
        this.letterSpacing = parcel.readFloat();
        this.outlineColor = parcel.readString();
        this.outlineWidth = parcel.readFloat();
        this.strokeWidth = parcel.readFloat();
        this.strokeColor = parcel.readString();
        this.backgroundColor = parcel.readString();
        this.backgroundColorImage = parcel.readString();
        // dateTime keeps the written value, not the moment of unparcelling.
        this.dateTime = parcel.readLong();
        // Parcel.readBoolean and writeBoolean exist only from Android 10 (API 29), so older
        // devices store each flag as an int; both sides test the same running SDK, so one device
        // reads what it wrote.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean flag;
            // Any value other than 1 reads as false.
            if (parcel.readInt() == 1) {
                flag = true;
            } else {
                flag = false;
            }

            this.isNew = flag;
            // isFree is written inverted on this path
            if (parcel.readInt() == 0) {
                flag = true;
            } else {
                flag = false;
            }

            this.isFree = flag;
            if (parcel.readInt() == 1) {
                flag = true;
            } else {
                flag = false;
            }

            this.isSwap = flag;
        } else {
            // Read in the same order isNew, isFree, isSwap as written.
            this.isNew = parcel.readBoolean();
            this.isFree = parcel.readBoolean();
            this.isSwap = parcel.readBoolean();
        }

    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes every field in a fixed order that the Parcel constructor mirrors; the flags
        // argument is not used.
        parcel.writeInt(this.tableId);
        parcel.writeString(this.logoId);
        parcel.writeString(this.logoName);
        parcel.writeString(this.titleColor);
        parcel.writeFloat(this.titleAngle);
        parcel.writeString(this.imagePosition);
        parcel.writeString(this.mascotImageName);
        parcel.writeFloat(this.previewWidth);
        parcel.writeString(this.folderName);
        parcel.writeString(this.thumbImageName);
        parcel.writeStringList(this.mascotColors);
        parcel.writeString(this.fontName);
        parcel.writeString(this.fontPath);
        parcel.writeFloat(this.fontSize);
        parcel.writeFloat(this.textCenterX);
        parcel.writeFloat(this.textCenterY);
        parcel.writeFloat(this.textScaleX);
        parcel.writeFloat(this.textScaleY);
        parcel.writeFloat(this.text3dX);
        parcel.writeFloat(this.textCurve);
        parcel.writeFloat(this.templateScale);
        parcel.writeFloat(this.letterSpacing);
        parcel.writeString(this.outlineColor);
        parcel.writeFloat(this.outlineWidth);
        parcel.writeFloat(this.strokeWidth);
        parcel.writeString(this.strokeColor);
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.backgroundColorImage);
        parcel.writeLong(this.dateTime);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            parcel.writeInt(this.isNew ? 1 : 0);
            // isFree true is written as 0, which the reader maps back to true; false becomes 1 and
            // reads back false.
            parcel.writeInt(!this.isFree ? 1 : 0);
            parcel.writeInt(this.isSwap ? 1 : 0);
        } else {
            parcel.writeBoolean(this.isNew);
            parcel.writeBoolean(this.isFree);
            parcel.writeBoolean(this.isSwap);
        }

    }

    /**
     * Factory reached through CREATOR; createFromParcel delegates to the Parcel constructor.
     */
    public static final class ParcelCreator implements Creator {
        @Override
        public Template createFromParcel(Parcel parcel) {
            return new Template(parcel);
        }

        @Override
        public Template[] newArray(int size) {
            // Used when Parcel reads typed arrays; every element starts as null.
            return new Template[size];
        }
    }
}
