/*
 * Describes one media track or sample format as an immutable value. Video, audio and text fields
 * sit side by side, with -1, null or Long.MAX_VALUE where a field does not apply. Every
 * construction in code goes through the full constructor, directly or through the static create
 * methods that fill in unset fields, or through the with methods that copy every field but the
 * ones being replaced. That constructor stores -1 rotation, encoder delay and padding as 0, a -1
 * pixel ratio as 1, and null initialization data as an empty list. Instances are Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same field order. equals uses the lazily
 * cached hash to reject mismatches early.
 */
package app.exo;

import android.os.Parcel;
import android.os.Parcelable;

import drm.DrmInfo;
import formatdata.FormatMetadata;
import mediautil.MediaUtil;
import metadata.MetadataEntries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Representation of a media format. */
public final class Format implements Parcelable {

    /**
     * Lets Parcel reads rebuild Formats. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Format> CREATOR =
            new Creator<Format>() {

                @Override
                public Format createFromParcel(Parcel in) {
                    return new Format(in);
                }

                @Override
                public Format[] newArray(int size) {
                    return new Format[size];
                }
            };

    // Lazily initialized hashcode.
    public int hashCodeCache;

    /**
     * Null only when built by the sample factory that takes just a mime type and an offset.
     */
    public final String id;

    public final String label;

    public final String codecs;

    public final String containerMimeType;

    public final String sampleMimeType;

    public final int bitrate;

    public final int maxInputSize;

    public final int width;

    public final int height;

    public final float frameRate;

    /**
     * Never -1 when set by the full constructor, which stores -1 as 0.
     */
    public final int rotationDegrees;

    /**
     * A ratio of -1 is stored as 1; other values, including 0, are kept as given.
     */
    public final float pixelWidthHeightRatio;

    /**
     * Nullable; written to a Parcel behind a presence flag.
     */
    public final byte[] projectionData;

    public final int stereoMode;

    /**
     * Nullable, and left out of hashCode even though equals compares it.
     */
    public final DrmInfo drmInitData;

    public final int channelCount;

    public final int sampleRate;

    public final int pcmEncoding;

    /**
     * Like encoderPadding, stored as 0 when given -1.
     */
    public final int encoderDelay;

    public final int encoderPadding;

    public final int accessibilityChannel;

    public final String language;

    public final int selectionFlags;

    /**
     * Long.MAX_VALUE from every factory except createSampleFormat(String, long) and the
     * eight-argument createTextFormat, which take it as a parameter.
     */
    public final long subsampleOffsetUs;

    /**
     * Never null after the full constructor, which substitutes an immutable empty list.
     * initDataEquals compares it by content and order, but it is not hashed.
     */
    public final List<byte[]> initData;

    public final FormatMetadata metadata;

    /**
     * withMetadata replaces this field alone. Both metadata fields take part in equals and
     * hashCode.
     */
    public final MetadataEntries metadataEntry;

    // Parcelable implementation.

    public Format(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them, so any field added or moved
        // must change both, or every later field is read from the wrong place. Fields are assigned
        // directly here, so the -1 substitutions of the full constructor do not run; a Format that
        // was written had already stored its values substituted.
        id = in.readString();
        label = in.readString();
        codecs = in.readString();
        containerMimeType = in.readString();
        sampleMimeType = in.readString();
        bitrate = in.readInt();
        maxInputSize = in.readInt();
        width = in.readInt();
        height = in.readInt();
        frameRate = in.readFloat();
        rotationDegrees = in.readInt();
        pixelWidthHeightRatio = in.readFloat();
        int sdkVersion = MediaUtil.sdkVersion;
        // A leading int says whether a byte array follows: 0 gives null, and any other value reads
        // the array. For example, a 1 followed by three bytes reads back as a three-byte array.
        projectionData = in.readInt() != 0 ? in.createByteArray() : null;
        stereoMode = in.readInt();
        // readParcelable returns null here when a null drmInitData was written.
        drmInitData = (DrmInfo) in.readParcelable(DrmInfo.class.getClassLoader());
        channelCount = in.readInt();
        sampleRate = in.readInt();
        pcmEncoding = in.readInt();
        encoderDelay = in.readInt();
        encoderPadding = in.readInt();
        accessibilityChannel = in.readInt();
        language = in.readString();
        selectionFlags = in.readInt();
        subsampleOffsetUs = in.readLong();
        // A count followed by that many arrays. A count of 0 yields an empty mutable ArrayList
        // rather than the immutable empty list the full constructor uses.
        int initDataSize = in.readInt();
        initData = new ArrayList<>(initDataSize);
        for (int i = 0; i < initDataSize; i++) {
            initData.add(in.createByteArray());
        }
        metadata = (FormatMetadata) in.readParcelable(FormatMetadata.class.getClassLoader());
        metadataEntry = (MetadataEntries) in.readParcelable(MetadataEntries.class.getClassLoader());
    }

    /**
     * The incoming parcel flags are passed on for drmInitData only; the two metadata objects are
     * written with 0.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(codecs);
        dest.writeString(containerMimeType);
        dest.writeString(sampleMimeType);
        dest.writeInt(bitrate);
        dest.writeInt(maxInputSize);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(frameRate);
        dest.writeInt(rotationDegrees);
        dest.writeFloat(pixelWidthHeightRatio);
        int sdkVersion = MediaUtil.sdkVersion;
        // Writes 1 and then the bytes when the array exists, or only 0 when it does not, so the
        // reader knows whether to read an array.
        dest.writeInt(projectionData != null ? 1 : 0);
        if (projectionData != null) {
            dest.writeByteArray(projectionData);
        }
        dest.writeInt(stereoMode);
        dest.writeParcelable(drmInitData, flags);
        dest.writeInt(channelCount);
        dest.writeInt(sampleRate);
        dest.writeInt(pcmEncoding);
        dest.writeInt(encoderDelay);
        dest.writeInt(encoderPadding);
        dest.writeInt(accessibilityChannel);
        dest.writeString(language);
        dest.writeInt(selectionFlags);
        dest.writeLong(subsampleOffsetUs);
        // Writes the entry count before the entries, so the reader can size its list and loop the
        // same number of times.
        int initDataSize = initData.size();
        dest.writeInt(initDataSize);
        for (int i = 0; i < initDataSize; i++) {
            dest.writeByteArray(initData.get(i));
        }
        dest.writeParcelable(metadata, 0);
        dest.writeParcelable(metadataEntry, 0);
    }

    public Format(
            String id,
            String label,
            String codecs,
            String containerMimeType,
            String sampleMimeType,
            int bitrate,
            int maxInputSize,
            int width,
            int height,
            float frameRate,
            int rotationDegrees,
            float pixelWidthHeightRatio,
            byte[] projectionData,
            int stereoMode,
            DrmInfo drmInitData,
            int channelCount,
            int sampleRate,
            int pcmEncoding,
            int encoderDelay,
            int encoderPadding,
            int accessibilityChannel,
            String language,
            int selectionFlags,
            long subsampleOffsetUs,
            List<byte[]> initData,
            FormatMetadata metadata,
            MetadataEntries metadataEntry) {
        this.id = id;
        this.label = label;
        this.codecs = codecs;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        // -1 rotation is stored as 0, so the audio and text factories, which pass -1, store 0.
        this.rotationDegrees = rotationDegrees == -1 ? 0 : rotationDegrees;
        // For example, a factory passing -1.0F stores 1.0F, while a ratio of 1.5F is kept.
        this.pixelWidthHeightRatio =
                pixelWidthHeightRatio == -1.0F ? 1.0F : pixelWidthHeightRatio;
        this.projectionData = projectionData;
        this.stereoMode = stereoMode;
        this.drmInitData = drmInitData;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.pcmEncoding = pcmEncoding;
        // A delay or padding of -1 is stored as 0, as in the createAudioFormat overloads that pass
        // -1 for both.
        this.encoderDelay = encoderDelay == -1 ? 0 : encoderDelay;
        this.encoderPadding = encoderPadding == -1 ? 0 : encoderPadding;
        this.accessibilityChannel = accessibilityChannel;
        this.language = language;
        this.selectionFlags = selectionFlags;
        this.subsampleOffsetUs = subsampleOffsetUs;
        this.initData = initData == null ? Collections.<byte[]>emptyList() : initData;
        this.metadata = metadata;
        this.metadataEntry = metadataEntry;
    }

    /**
     * Audio factory that fills every video field with -1, or with null for projectionData and
     * drmInitData. It passes -1 selection flags and uses Long.MAX_VALUE as the offset, and label,
     * codecs and sampleMimeType are null.
     */
    public static Format createAudioFormat(
            String id,
            String containerMimeType,
            int bitrate,
            int maxInputSize,
            int channelCount,
            int sampleRate,
            int pcmEncoding,
            int encoderDelay,
            int encoderPadding,
            List<byte[]> initializationData,
            FormatMetadata metadata,
            int accessibilityChannel,
            String language,
            MetadataEntries metadataEntry) {
        return new Format(
                id,
                null,
                null,
                containerMimeType,
                null,
                bitrate,
                maxInputSize,
                -1,
                -1,
                -1.0F,
                -1,
                -1.0F,
                null,
                -1,
                null,
                channelCount,
                sampleRate,
                pcmEncoding,
                encoderDelay,
                encoderPadding,
                accessibilityChannel,
                language,
                -1,
                Long.MAX_VALUE,
                initializationData,
                metadata,
                metadataEntry);
    }

    /**
     * Passes -1 for encoder delay and padding, which the full constructor stores as 0, and no
     * metadata entries.
     */
    public static Format createAudioFormat(
            String id,
            String containerMimeType,
            int bitrate,
            int maxInputSize,
            int channelCount,
            int sampleRate,
            int pcmEncoding,
            List<byte[]> initializationData,
            FormatMetadata metadata,
            int accessibilityChannel,
            String language) {
        return createAudioFormat(
                id, containerMimeType, bitrate, maxInputSize,
                channelCount, sampleRate, pcmEncoding, -1, -1,
                initializationData, metadata, accessibilityChannel, language, null);
    }

    /**
     * Adds -1 PCM encoding and accessibility channel 0 to the overload above.
     */
    public static Format createAudioFormat(
            String id,
            String containerMimeType,
            int bitrate,
            int maxInputSize,
            int channelCount,
            int sampleRate,
            List<byte[]> initializationData,
            FormatMetadata metadata,
            String language) {
        return createAudioFormat(
                id, containerMimeType, bitrate, maxInputSize,
                channelCount, sampleRate, -1,
                initializationData, metadata, 0, language);
    }

    /**
     * Text format with no metadata entries, -1 selection flags and every audio and video field
     * unset.
     */
    public static Format createTextFormat(
            String id,
            String containerMimeType,
            int accessibilityChannel,
            List<byte[]> initializationData,
            String language,
            FormatMetadata metadata) {
        return new Format(
                id, null, null, containerMimeType, null,
                -1, -1, -1, -1, -1.0F, -1, -1.0F, null, -1, null,
                -1, -1, -1, -1, -1,
                accessibilityChannel,
                language,
                -1,
                Long.MAX_VALUE,
                initializationData,
                metadata,
                null);
    }

    /**
     * The only factory with a null id; its null initialization data becomes an empty list.
     */
    public static Format createSampleFormat(String containerMimeType, long subsampleOffsetUs) {
        return new Format(
                null, null, null, containerMimeType, null,
                -1, -1, -1, -1, -1.0F, -1, -1.0F, null, -1, null,
                -1, -1, -1, -1, -1,
                0,
                null,
                -1,
                subsampleOffsetUs,
                null,
                null,
                null);
    }

    /**
     * Same as above, but with an id and with Long.MAX_VALUE as the offset.
     */
    public static Format createSampleFormat(String id, String containerMimeType) {
        return new Format(
                id, null, null, containerMimeType, null,
                -1, -1, -1, -1, -1.0F, -1, -1.0F, null, -1, null,
                -1, -1, -1, -1, -1,
                0,
                null,
                -1,
                Long.MAX_VALUE,
                null,
                null,
                null);
    }

    /**
     * Unlike the six-argument text factory, this one takes the selection flags and the offset from
     * the caller.
     */
    public static Format createTextFormat(
            String id,
            String containerMimeType,
            int accessibilityChannel,
            String language,
            int selectionFlags,
            FormatMetadata metadata,
            long subsampleOffsetUs,
            List<byte[]> initializationData) {
        return new Format(
                id, null, null, containerMimeType, null,
                -1, -1, -1, -1, -1.0F, -1, -1.0F, null, -1, null,
                -1, -1, -1, -1, -1,
                accessibilityChannel,
                language,
                selectionFlags,
                subsampleOffsetUs,
                initializationData,
                metadata,
                null);
    }

    /**
     * Video factory in which bitrate and frame rate are -1, all audio fields are unset and the
     * accessibility channel is 0.
     */
    public static Format createVideoFormat(
            String id,
            String containerMimeType,
            String sampleMimeType,
            int maxInputSize,
            int width,
            int height,
            List<byte[]> initializationData,
            int rotationDegrees,
            float pixelWidthHeightRatio,
            byte[] projectionData,
            int stereoMode,
            DrmInfo drmInitData,
            FormatMetadata metadata) {
        return new Format(
                id,
                null,
                null,
                containerMimeType,
                sampleMimeType,
                -1,
                maxInputSize,
                width,
                height,
                -1.0F,
                rotationDegrees,
                pixelWidthHeightRatio,
                projectionData,
                stereoMode,
                drmInitData,
                -1,
                -1,
                -1,
                -1,
                -1,
                0,
                null,
                -1,
                Long.MAX_VALUE,
                initializationData,
                metadata,
                null);
    }

    /**
     * Delegates with -1 max input size and -1 rotation, which is stored as 0. It passes no
     * projection data, DRM data or metadata, and stereoMode is -1.
     */
    public static Format createVideoFormat(
            String id,
            String containerMimeType,
            String sampleMimeType,
            int width,
            int height,
            List<byte[]> initializationData,
            float pixelWidthHeightRatio) {
        return createVideoFormat(
                id,
                containerMimeType,
                sampleMimeType,
                -1,
                width,
                height,
                initializationData,
                -1,
                pixelWidthHeightRatio,
                null, -1, null, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so null or any other type is unequal.
        if (o == null || Format.class != o.getClass()) {
            return false;
        }
        Format other = (Format) o;
        // Two cached hashes that differ prove inequality without comparing fields. A cached value
        // of 0 means not yet computed, so this check then cannot short-circuit.
        if (hashCodeCache != 0 && other.hashCodeCache != 0 && hashCodeCache != other.hashCodeCache) {
            return false;
        }
        // Floats use Float.compare, so two NaN frame rates count as equal while 0.0 and -0.0 do
        // not. Byte arrays compare by content, and initialization data entry by entry.
        return bitrate == other.bitrate
                && maxInputSize == other.maxInputSize
                && width == other.width
                && height == other.height
                && Float.compare(frameRate, other.frameRate) == 0
                && rotationDegrees == other.rotationDegrees
                && Float.compare(pixelWidthHeightRatio, other.pixelWidthHeightRatio) == 0
                && stereoMode == other.stereoMode
                && channelCount == other.channelCount
                && sampleRate == other.sampleRate
                && pcmEncoding == other.pcmEncoding
                && encoderDelay == other.encoderDelay
                && encoderPadding == other.encoderPadding
                && subsampleOffsetUs == other.subsampleOffsetUs
                && accessibilityChannel == other.accessibilityChannel
                && MediaUtil.areEqual(id, other.id)
                && MediaUtil.areEqual(label, other.label)
                && MediaUtil.areEqual(language, other.language)
                && selectionFlags == other.selectionFlags
                && MediaUtil.areEqual(codecs, other.codecs)
                && MediaUtil.areEqual(containerMimeType, other.containerMimeType)
                && MediaUtil.areEqual(sampleMimeType, other.sampleMimeType)
                && MediaUtil.areEqual(metadata, other.metadata)
                && MediaUtil.areEqual(metadataEntry, other.metadataEntry)
                && MediaUtil.areEqual(drmInitData, other.drmInitData)
                && Arrays.equals(projectionData, other.projectionData)
                && initDataEquals(other);
    }

    @Override
    public final int hashCode() {
        // 0 marks the hash as not computed, so a Format whose hash really is 0 recomputes it on
        // every call.
        if (hashCodeCache == 0) {
            int result = 17;
            // Starts at 17 and folds each field in as 31 * result + value, letting int overflow
            // wrap. projectionData, drmInitData and initData are left out, so formats that differ
            // only in those fields share a hash, which equals still tells apart.
            result = 31 * result + (id == null ? 0 : id.hashCode());
            result = 31 * result + (codecs == null ? 0 : codecs.hashCode());
            result = 31 * result + (containerMimeType == null ? 0 : containerMimeType.hashCode());
            result = 31 * result + (sampleMimeType == null ? 0 : sampleMimeType.hashCode());
            result = 31 * result + bitrate;
            result = 31 * result + width;
            result = 31 * result + height;
            result = 31 * result + channelCount;
            result = 31 * result + sampleRate;
            result = 31 * result + (language == null ? 0 : language.hashCode());
            result = 31 * result + selectionFlags;
            result = 31 * result + (metadata == null ? 0 : metadata.hashCode());
            result = 31 * result + (metadataEntry == null ? 0 : metadataEntry.hashCode());
            result = 31 * result + (label == null ? 0 : label.hashCode());
            result = 31 * result + maxInputSize;
            // The cast keeps only the low 32 bits, so Long.MAX_VALUE contributes -1.
            result = 31 * result + (int) subsampleOffsetUs;
            // floatToIntBits agrees with the Float.compare used in equals, so equal formats get
            // equal hashes.
            result = 31 * result + Float.floatToIntBits(frameRate);
            result = 31 * result + Float.floatToIntBits(pixelWidthHeightRatio);
            result = 31 * result + rotationDegrees;
            result = 31 * result + stereoMode;
            result = 31 * result + pcmEncoding;
            result = 31 * result + encoderDelay;
            result = 31 * result + encoderPadding;
            result = 31 * result + accessibilityChannel;
            hashCodeCache = result;
        }
        return hashCodeCache;
    }

    /**
     * Copies every field with the new frame rate. The copy shares the same initData list and
     * projectionData array rather than cloning them.
     */
    public final Format withFrameRate(float frameRate) {
        return new Format(
                id,
                label,
                codecs,
                containerMimeType,
                sampleMimeType,
                bitrate,
                maxInputSize,
                width,
                height,
                frameRate,
                rotationDegrees,
                pixelWidthHeightRatio,
                projectionData,
                stereoMode,
                drmInitData,
                channelCount,
                sampleRate,
                pcmEncoding,
                encoderDelay,
                encoderPadding,
                accessibilityChannel,
                language,
                selectionFlags,
                subsampleOffsetUs,
                initData,
                metadata,
                metadataEntry);
    }

    /**
     * Passing -1 for either value stores 0 in the copy, because the full constructor substitutes
     * it.
     */
    public final Format withEncoderDelayAndPadding(int encoderDelay, int encoderPadding) {
        return new Format(
                id,
                label,
                codecs,
                containerMimeType,
                sampleMimeType,
                bitrate,
                maxInputSize,
                width,
                height,
                frameRate,
                rotationDegrees,
                pixelWidthHeightRatio,
                projectionData,
                stereoMode,
                drmInitData,
                channelCount,
                sampleRate,
                pcmEncoding,
                encoderDelay,
                encoderPadding,
                accessibilityChannel,
                language,
                selectionFlags,
                subsampleOffsetUs,
                initData,
                metadata,
                metadataEntry);
    }

    /**
     * Replaces only metadataEntry; the FormatMetadata in metadata is kept.
     */
    public final Format withMetadata(MetadataEntries metadataEntry) {
        return new Format(id, label, codecs, containerMimeType, sampleMimeType, bitrate, maxInputSize, width, height, frameRate, rotationDegrees, pixelWidthHeightRatio, projectionData, stereoMode, drmInitData, channelCount, sampleRate, pcmEncoding, encoderDelay, encoderPadding, accessibilityChannel, language, selectionFlags, subsampleOffsetUs, initData, metadata, metadataEntry);
    }

    @Override
    public final String toString() {
        // Shows a subset of the fields: id, label, codecs, both mime types, bitrate, language, the
        // video size and frame rate, and the channel count and sample rate.
        return "Format(" + id + ", " + label + ", " + codecs + ", " + containerMimeType + ", " + sampleMimeType
                + ", " + bitrate + ", " + language + ", [" + width + ", " + height
                + ", " + frameRate + "], [" + channelCount + ", " + sampleRate + "])";
    }

    /** Compares the initialization data entries of both formats byte by byte. */
    public final boolean initDataEquals(Format other) {
        // Differing sizes end the check at once. Otherwise arrays are matched by index, so the
        // same entries in another order are unequal.
        if (initData.size() != other.initData.size()) {
            return false;
        }
        for (int i = 0; i < initData.size(); i++) {
            if (!Arrays.equals(initData.get(i), other.initData.get(i))) {
                return false;
            }
        }
        return true;
    }
}
