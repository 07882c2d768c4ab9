/*
 * Describes one logo template that is stored as a Room row in the logo_template table, mapped to
 * JSON through Gson field names, and passed between Android components as a Parcelable. Each
 * persisted property is a mutable field with a default, so the no-argument constructor builds a
 * complete object that Room or the JSON reader then fills in. The Parcel constructor and
 * writeToParcel walk the same fields in the same order, and the two name properties cross the
 * parcel as raw values, so their fallbacks are applied only on read. deriveThumbImageName falls
 * back to a cleaned logoName: with thumbImageName null, a logoName of "A-B:C" gives "ABC", and a
 * null or empty name gives null.
 */
package app.spec

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "logo_template")
class TemplateData() : Parcelable {
    /**
     * With autoGenerate, the default 0 lets Room assign a new id on insert; a nonzero value is
     * kept as given.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("tableId")
    var tableId: Int = 0

    @SerializedName("logoId")
    var logoId: String? = null

    /**
     * The getter maps null to "". The private field keeps the raw value that is serialized and
     * parcelled.
     */
    // Not private: Room reads and writes the column through the accessors (fontNameValue too).
    @ColumnInfo(name = "logoName")
    @SerializedName("logo_name")
    var logoNameValue: String? = null

    /**
     * Has no backing field, so only logoNameValue reaches the column, the JSON and the parcel;
     * reading a null name yields "".
     */
    var logoName: String?
        get() = logoNameValue ?: ""
        set(value) {
            logoNameValue = value
        }

    @SerializedName("titleColor")
    var titleColor: String? = null

    @SerializedName("titleAngle")
    var titleAngle: Float = 0F

    @SerializedName("imagePosition")
    var imagePosition: String? = null

    @SerializedName("mascotImageName")
    var mascotImageName: String? = null

    @SerializedName("previewWidth")
    var previewWidth: Float = 0F

    @SerializedName("folderName")
    var folderName: String? = null

    @SerializedName("thumbImageName")
    var thumbImageName: String? = null

    @SerializedName("mascotColors")
    var mascotColors: ArrayList<String>? = null

    @ColumnInfo(name = "fontName")
    @SerializedName("fontName")
    var fontNameValue: String? = null

    /**
     * Like logoName, it has no backing field; a null fontNameValue reads as the default font file
     * while the stored value stays null.
     */
    var fontName: String?
        get() = fontNameValue ?: "batmfa__.ttf" //default fontName
        set(value) {
            fontNameValue = value
        }

    /**
     * Unlike fontName there is no getter fallback, so once this is set to null it stays null.
     */
    @SerializedName("fontPath")
    var fontPath: String? = "fonts/"

    @SerializedName("fontSize")
    var fontSize: Float = 0F

    @SerializedName("textCenterX")
    var textCenterX: Float = 0F

    @SerializedName("textCenterY")
    var textCenterY: Float = 0F

    /**
     * Scale factors default to 1 rather than 0, unlike the other float settings here.
     */
    @SerializedName("textScaleX")
    var textScaleX: Float = 1f

    @ColumnInfo(name = "textscaleY")
    @SerializedName("textScaleY")
    var textScaleY: Float = 1f

    @SerializedName("text3dX")
    var text3dX: Float = 0F

    @SerializedName("textCurve")
    var textCurve: Float = 0F

    @SerializedName("templateScale")
    var templateScale: Float = 0F

    @SerializedName("letterSpacing")
    var letterSpacing: Float = 0F

    @SerializedName("outlineColor")
    var outlineColor: String? = null

    @SerializedName("outlineWidth")
    var outlineWidth: Float = 0F

    @SerializedName("strokeWidth")
    var strokeWidth: Float = 0F

    @SerializedName("strokeColor")
    var strokeColor: String? = null

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    @SerializedName("backgroundColorImage")
    var backgroundColorImage: String? = null

    /**
     * Set to the time the object is constructed; a value loaded from the database, the JSON or a
     * parcel overwrites it.
     */
    @SerializedName("dateTime")
    var dateTime: Long = System.currentTimeMillis()

    @SerializedName("isNew")
    var isNew: Boolean = false

    @SerializedName("isFree")
    var isFree: Boolean = false

    @SerializedName("isSwap")
    var isSwap: Boolean = false

    @Ignore
    constructor(parcel: Parcel) : this() {
        tableId = parcel.readInt()
        logoId = parcel.readString()
        // The setter stores the raw string, so a null written for logoNameValue comes back as
        // null, not "".
        logoName = parcel.readString()
        titleColor = parcel.readString()
        titleAngle = parcel.readFloat()
        imagePosition = parcel.readString()
        mascotImageName = parcel.readString()
        previewWidth = parcel.readFloat()
        folderName = parcel.readString()
        thumbImageName = parcel.readString()
        // Pairs with writeStringList: a null list is written as a length of -1 and read back as
        // null.
        mascotColors = parcel.createStringArrayList()
        fontName = parcel.readString()
        fontPath = parcel.readString()
        fontSize = parcel.readFloat()
        textCenterX = parcel.readFloat()
        textCenterY = parcel.readFloat()
        textScaleX = parcel.readFloat()
        textScaleY = parcel.readFloat()
        text3dX = parcel.readFloat()
        textCurve = parcel.readFloat()
        templateScale = parcel.readFloat()
        letterSpacing = parcel.readFloat()
        outlineColor = parcel.readString()
        outlineWidth = parcel.readFloat()
        strokeWidth = parcel.readFloat()
        strokeColor = parcel.readString()
        backgroundColor = parcel.readString()
        backgroundColorImage = parcel.readString()
        dateTime = parcel.readLong()

        // Parcel.readBoolean and writeBoolean exist only from API 29 (Q), so older devices use
        // ints; both methods branch on the same SDK check, so the formats agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isNew = parcel.readBoolean()
            isFree = parcel.readBoolean()
            isSwap = parcel.readBoolean()
        } else {
            // isFree is stored inverted on pre-Q devices
            isNew = parcel.readInt() == 1
            // With the inversion, 0 means free: a free template written as 0 reads back as true.
            isFree = parcel.readInt() == 0
            isSwap = parcel.readInt() == 1
        }
    }

    /** Derives the thumbnail image name when not explicitly provided: strips the characters -+^:,' from logoName. */
    fun deriveThumbImageName(): String? =
        thumbImageName ?: logoName?.takeIf { it.isNotEmpty() }
            ?.replace("[-+^:,']".toRegex(), "")

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tableId)
        dest.writeString(logoId)
        // Writes the raw field, not the logoName getter, so a null name is not turned into "" when
        // it crosses the parcel.
        dest.writeString(logoNameValue)
        dest.writeString(titleColor)
        dest.writeFloat(titleAngle)
        dest.writeString(imagePosition)
        dest.writeString(mascotImageName)
        dest.writeFloat(previewWidth)
        dest.writeString(folderName)
        dest.writeString(thumbImageName)
        dest.writeStringList(mascotColors)
        // Writes the raw field, so the default font name is not fixed into the parcel and is
        // applied again on read.
        dest.writeString(fontNameValue)
        dest.writeString(fontPath)
        dest.writeFloat(fontSize)
        dest.writeFloat(textCenterX)
        dest.writeFloat(textCenterY)
        dest.writeFloat(textScaleX)
        dest.writeFloat(textScaleY)
        dest.writeFloat(text3dX)
        dest.writeFloat(textCurve)
        dest.writeFloat(templateScale)
        dest.writeFloat(letterSpacing)
        dest.writeString(outlineColor)
        dest.writeFloat(outlineWidth)
        dest.writeFloat(strokeWidth)
        dest.writeString(strokeColor)
        dest.writeString(backgroundColor)
        dest.writeString(backgroundColorImage)
        dest.writeLong(dateTime)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(isNew)
            dest.writeBoolean(isFree)
            dest.writeBoolean(isSwap)
        } else {
            // isFree is stored inverted on pre-Q devices
            dest.writeInt(if (isNew) 1 else 0)
            // Inverted to match the read side: isFree true is written as 0.
            dest.writeInt(if (isFree) 0 else 1)
            dest.writeInt(if (isSwap) 1 else 0)
        }
    }

    /**
     * Named CREATOR so Android finds it as the static field that rebuilds TemplateData from a
     * parcel; newArray returns an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<TemplateData> {
        override fun createFromParcel(parcel: Parcel): TemplateData = TemplateData(parcel)
        override fun newArray(size: Int): Array<TemplateData?> = arrayOfNulls(size)
    }
}
