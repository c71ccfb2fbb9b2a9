/*
 * Serializable container of media metadata: single objects such as timing, session, audio format,
 * link, crop and recording data, plus vectors of tracks, sub-frames, chapters, content groups,
 * values, images and tag frames. The copy constructor builds a deep copy member by member, clone
 * delegates to it, and toString joins the text of each present part in a fixed order. The vector
 * accessors take an init flag, so readers can look at a list without creating it while writers get
 * an empty list created on demand.
 */
package unnamed;

import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

public final class MetadataBundle implements Serializable, Cloneable {

    public LogEntry2 timingInfo;
    public ExtensionSet extensionSet;
    public SessionData3 sessionData;
    public AudioFormat2 audioFormat;
    public UrlLogEntry linkInfo;
    public Vector<TrackEntry> tracks;
    public CropRegion cropRegion;
    public Vector<SubFrame> subFrames;
    public Vector<ChapterItem> chapters;
    public ContentGroup2 primaryGroup;
    public Vector<ContentGroup2> contentGroups;
    public Vector<ValueNode> values;
    public RecordingTags recordingTags;
    public Vector<ImageItem> images;
    public TagFrame primaryFrame;

    /**
     * Copies single-object members through their clone methods and rebuilds each vector with
     * cloned elements; a null member in the source stays null in the copy.
     */
    public MetadataBundle(MetadataBundle other) throws ParameterNullException, CloneNotSupportedException {
        ExtensionSet extensionSet = other.extensionSet;
        if (extensionSet != null) {
            ExtensionSet copy = (ExtensionSet) extensionSet.clone();
            // A clone that returns null is reported as ParameterNullException, which clone() turns
            // into CloneNotSupportedException, and the partly built copy is abandoned.
            if (copy == null) {
                throw new ParameterNullException("The parameter is null");
            }
            this.extensionSet = copy;
        }
        LogEntry2 timingInfo = other.timingInfo;
        if (timingInfo != null) {
            LogEntry2 copy = (LogEntry2) timingInfo.clone();
            if (copy == null) {
                throw new ParameterNullException("The parameter is null");
            }
            this.timingInfo = copy;
        }
        SessionData3 sessionData = other.sessionData;
        if (sessionData != null) {
            SessionData3 copy = (SessionData3) sessionData.clone();
            if (copy == null) {
                throw new ParameterNullException("The parameter is null");
            }
            this.sessionData = copy;
        }
        AudioFormat2 audioFormat = other.audioFormat;
        if (audioFormat != null) {
            AudioFormat2 copy = (AudioFormat2) audioFormat.clone();
            if (copy == null) {
                throw new ParameterNullException("The parameter is null");
            }
            this.audioFormat = copy;
        }
        UrlLogEntry linkInfo = other.linkInfo;
        if (linkInfo != null) {
            // Link info is rebuilt instead of cloned: the copy carries only the resolved URL and
            // leaves urlText null.
            UrlLogEntry copy = new UrlLogEntry();
            URL url = linkInfo.url;
            if (url == null) {
                // parse the text form once and cache it on the source entry
                try {
                    url = new URL(linkInfo.urlText);
                    linkInfo.url = url;
                } catch (Exception e) {
                    // Text that cannot be parsed leaves the copy's url null, and the exception
                    // does not escape the constructor.
                    url = null;
                }
            }
            copy.url = url;
            copy.urlText = null;
            this.linkInfo = copy;
        }
        CropRegion cropRegion = other.cropRegion;
        if (cropRegion != null) {
            CropRegion copy = (CropRegion) cropRegion.clone();
            if (copy == null) {
                throw new ParameterNullException("The parameter is null");
            }
            this.cropRegion = copy;
        }
        RecordingTags recordingTags = other.recordingTags;
        if (recordingTags != null) {
            RecordingTags copy = (RecordingTags) recordingTags.clone();
            if (copy == null) {
                throw new ParameterNullException("The parameter is null");
            }
            this.recordingTags = copy;
        }
        // Reading with false does not create empty vectors on the source; a null source vector
        // leaves the copy's vector null, while an empty one yields an empty copy.
        Vector<ContentGroup2> groups = other.getContentGroups(false);
        if (groups != null) {
            Vector<ContentGroup2> groupCopies = new Vector<>();
            for (ContentGroup2 group : groups) {
                // Null entries are dropped, so a copied vector can be shorter than its source and
                // indices can shift. Example: [g1, null, g2] copies to [g1', g2'].
                if (group != null) {
                    // Each group is rebuilt from a cloned header, then its repeat fields are
                    // cloned one by one and appended to the new group's repeatFields.
                    GroupHeader header = (GroupHeader) group.header.clone();
                    ContentGroup2 groupCopy = new ContentGroup2(header);
                    Vector repeatFields = group.repeatFields;
                    if (repeatFields != null) {
                        for (RepeatField field : (Vector<RepeatField>) repeatFields) {
                            if (field != null) {
                                RepeatField fieldCopy = (RepeatField) field.clone();
                                if (fieldCopy == null) {
                                    NullChecks.fail("null repeatField");
                                    // If NullChecks.fail returns, throw null raises a
                                    // NullPointerException, which clone() does not convert.
                                    throw null;
                                }
                                groupCopy.repeatFields.add(fieldCopy);
                            }
                        }
                    }
                    groupCopies.add(groupCopy);
                }
            }
            this.contentGroups = groupCopies;
        }
        Vector<TrackEntry> trackEntries = other.getTrackEntries(false);
        if (trackEntries != null) {
            Vector<TrackEntry> trackCopies = new Vector<>();
            for (TrackEntry track : trackEntries) {
                if (track != null) {
                    // Unlike the single-object members, a null result from an element clone is
                    // added as it is.
                    trackCopies.add((TrackEntry) track.clone());
                }
            }
            this.tracks = trackCopies;
        }
        Vector<SubFrame> subFrameEntries = other.getSubFrames(false);
        if (subFrameEntries != null) {
            Vector<SubFrame> subFrameCopies = new Vector<>();
            for (SubFrame subFrame : subFrameEntries) {
                if (subFrame != null) {
                    subFrameCopies.add((SubFrame) subFrame.clone());
                }
            }
            this.subFrames = subFrameCopies;
        }
        Vector<ValueNode> valueNodes = other.getValueNodes(false);
        if (valueNodes != null) {
            Vector<ValueNode> valueCopies = new Vector<>();
            for (ValueNode value : valueNodes) {
                if (value != null) {
                    valueCopies.add((ValueNode) value.clone());
                }
            }
            this.values = valueCopies;
        }
        Vector<ChapterItem> chapterItems = other.getChapterItems(false);
        if (chapterItems != null) {
            Vector<ChapterItem> chapterCopies = new Vector<>();
            for (ChapterItem chapter : chapterItems) {
                if (chapter != null) {
                    chapterCopies.add((ChapterItem) chapter.clone());
                }
            }
            this.chapters = chapterCopies;
        }
        Vector<ImageItem> imageItems = other.getImageItems(false);
        if (imageItems != null) {
            Vector<ImageItem> imageCopies = new Vector<>();
            for (ImageItem image : imageItems) {
                if (image != null) {
                    imageCopies.add((ImageItem) image.clone());
                }
            }
            this.images = imageCopies;
        }
        Vector<TagFrame> frames = other.getTagFrames(false);
        if (frames != null) {
            Vector<TagFrame> frameCopies = new Vector<>();
            for (TagFrame frame : frames) {
                if (frame != null) {
                    // Tag frames are rebuilt field by field: header values are copied by
                    // reference, labels become strings with nulls removed, and the nested audio
                    // format, crop region, recording tags, chapters and images are cloned.
                    TagFrame frameCopy = new TagFrame();
                    FrameHeader header = frame.header;
                    if (header != null) {
                        FrameHeader headerCopy = new FrameHeader();
                        headerCopy.code = header.code;
                        headerCopy.type = header.type;
                        headerCopy.title = header.title;
                        headerCopy.text = header.text;
                        Vector labels = header.labels;
                        if (labels != null) {
                            Vector<String> labelCopies = new Vector<>();
                            for (Object label : labels) {
                                if (label != null) {
                                    // String.valueOf leaves strings unchanged and turns any other
                                    // label object into its text, so the copied labels are always
                                    // strings.
                                    labelCopies.add(String.valueOf(label));
                                }
                            }
                            headerCopy.labels = labelCopies;
                        }
                        frameCopy.header = headerCopy;
                    }
                    AudioFormat2 frameAudioFormat = frame.audioFormat;
                    if (frameAudioFormat != null) {
                        frameCopy.audioFormat = (AudioFormat2) frameAudioFormat.clone();
                    }
                    CropRegion frameCropRegion = frame.cropRegion;
                    if (frameCropRegion != null) {
                        frameCopy.cropRegion = (CropRegion) frameCropRegion.clone();
                    }
                    Vector frameChapters = frame.chapters;
                    if (frameChapters != null) {
                        Vector<ChapterItem> chapterCopies = new Vector<>();
                        for (ChapterItem chapter : (Vector<ChapterItem>) frameChapters) {
                            if (chapter != null) {
                                chapterCopies.add((ChapterItem) chapter.clone());
                            }
                        }
                        frameCopy.chapters = chapterCopies;
                    }
                    RecordingTags frameRecordingTags = frame.recordingTags;
                    if (frameRecordingTags != null) {
                        frameCopy.recordingTags = (RecordingTags) frameRecordingTags.clone();
                    }
                    Vector frameImages = frame.images;
                    if (frameImages != null) {
                        Vector<ImageItem> imageCopies = new Vector<>();
                        for (ImageItem image : (Vector<ImageItem>) frameImages) {
                            if (image != null) {
                                imageCopies.add((ImageItem) image.clone());
                            }
                        }
                        frameCopy.images = imageCopies;
                    }
                    frameCopies.add(frameCopy);
                }
            }
            this.tagFrames = frameCopies;
        }
    }

    /**
     * Goes through the copy constructor, so the clone is deep in the same way;
     * ParameterNullException becomes CloneNotSupportedException, and a CloneNotSupportedException
     * from a member passes through unchanged.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
    	try {
			return new MetadataBundle(this);
		} catch (ParameterNullException e) {
            throw new CloneNotSupportedException();
		}
    }

    public MetadataBundle() {
    }

    /**
     * This accessor and the matching ones below share one rule: with init true a missing vector is
     * created, stored and returned, and with init false the field is returned as it is and may be
     * null. Example: on a new bundle getTrackEntries(false) is null, getTrackEntries(true) returns
     * an empty vector, and a later getTrackEntries(false) returns that same vector.
     */
    public final Vector<TrackEntry> getTrackEntries(boolean init) {
        return init && this.tracks == null ?
                this.tracks = new Vector<>() :
                this.tracks;
    }

	public final Vector<SubFrame> getSubFrames(boolean init) {
		return init && this.subFrames == null ?
				this.subFrames = new Vector<>() :
				this.subFrames;
	}

	public final Vector<ChapterItem> getChapterItems(boolean init) {
		return init && this.chapters == null ?
				this.chapters = new Vector<>() :
				this.chapters;
	}

    public final Vector<ContentGroup2> getContentGroups(boolean init) {
        return init && this.contentGroups == null ?
                this.contentGroups = new Vector<>() :
                this.contentGroups;
    }

    public final Vector<ValueNode> getValueNodes(boolean init) {
        return init && this.values == null ?
                this.values = new Vector<>() :
                this.values;
    }

    public final Vector<ImageItem> getImageItems(boolean init) {
        return init && this.images == null ?
                this.images = new Vector<>() :
                this.images;
    }

    public Vector<TagFrame> tagFrames;
	public final Vector<TagFrame> getTagFrames(boolean init) {
		return init && this.tagFrames == null ?
				this.tagFrames = new Vector<>() :
				this.tagFrames;
	}

	/**
	 * Appends each element's string form with no separator; StringBuilder writes a null element as
	 * "null", and an empty vector gives an empty string.
	 */
	public static String concat(Vector items) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < items.size(); i++)
            result.append(items.elementAt(i));
        return result.toString();
	}

    /**
     * Sections follow a fixed order that differs from field order: extension set, timing, session,
     * audio format, link, tracks, sub-frames, crop region, chapters, groups, values, recording
     * tags, images, tag frames. An absent part adds nothing.
     */
    @Override
    public final String toString() {
        final StringBuilder str = new StringBuilder();

        str.append(this.extensionSet == null ?
        		"" : 
        		this.extensionSet.asText());
        str.append(this.timingInfo == null ?
        		"" : 
        		this.timingInfo.asText());
        str.append(this.sessionData == null ?
        		"" : 
        		this.sessionData.asText());
        str.append(this.audioFormat == null ?
        		"" : 
        		this.audioFormat.asText());

        // If any step in this block throws ParameterNullException, the text built so far is
        // returned and the later sections are left out.
        try {
			str.append(this.linkInfo == null ?
					"" :
					this.linkInfo.asText());
			str.append(this.getTrackEntries(false) == null ?
					"" :
					MetadataBundle.concat(this.getTrackEntries(false)));
			str.append(this.getSubFrames(false) == null ?
					"" :
					MetadataBundle.concat(this.getSubFrames(false)));
			str.append(this.cropRegion == null ?
					"" :
					this.cropRegion.asText());
			str.append(this.getChapterItems(false) == null ?
					"" :
					MetadataBundle.concat(this.getChapterItems(false)));
			str.append(this.getContentGroups(false) == null ?
					"" :
					MetadataBundle.concat(this.getContentGroups(false)));
			str.append(this.getValueNodes(false) == null ?
					"" :
					MetadataBundle.concat(this.getValueNodes(false)));
			str.append(this.recordingTags == null ?
					"" :
					this.recordingTags.asText());
			str.append(this.getImageItems(false) == null ?
					"" :
					MetadataBundle.concat(this.getImageItems(false)));
			str.append(this.getTagFrames(false) == null ?
					"" :
					MetadataBundle.concat(this.getTagFrames(false)));
        } catch (ParameterNullException e) {
        }

        return str.toString();
    }
}
