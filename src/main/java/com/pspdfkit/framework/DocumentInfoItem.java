/*
 * Holds one labelled document-information value, with a type constant, its title and whether users
 * may edit it, and can be passed through a Parcel. Values set through the constructor or setValue
 * go through one normalizing step, while values read from a Parcel are stored as written. The type
 * is kept as its position in ItemType.values(), mirroring the group class.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentInfoItem implements Parcelable {
	
	public static final Creator<DocumentInfoItem> CREATOR;
	public final int type;
	public final String title;
	public String value;
	public final boolean editable;
	
	public static final class ItemType {
		
		public static final int KIND_1 = 1;
		public static final int KIND_10 = 10;
		public static final int KIND_11 = 11;
		public static final int KIND_12 = 12;
		public static final int KIND_13 = 13;
		public static final int KIND_14 = 14;
		public static final int KIND_15 = 15;
		public static final int KIND_2 = 2;
		public static final int KIND_3 = 3;
		public static final int KIND_4 = 4;
		public static final int KIND_5 = 5;
		public static final int KIND_6 = 6;
		public static final int KIND_7 = 7;
		public static final int KIND_8 = 8;
		public static final int KIND_9 = 9;
		/**
		 * Aliases cover the first ten kinds only; KIND_11 to KIND_15 have none.
		 */
		public static final int TITLE = KIND_1, AUTHOR = KIND_2, SUBJECT = KIND_3, KEYWORDS = KIND_4, CREATION_DATE = KIND_5,
				MODIFICATION_DATE = KIND_6, CREATOR = KIND_7, PRODUCER = KIND_8, PAGE_COUNT = KIND_9, FILE_SIZE = KIND_10;
		/**
		 * Index i holds i + 1, so the parcel code maps a type to its index by subtracting one.
		 */
		public static final int[] TYPES = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
		
		public static int[] values() {
			return (int[]) TYPES.clone();
		}
		
		protected ItemType() {}
	}
	
	static {
		CREATOR = new Creator<DocumentInfoItem>() {
			
			@Override
			public DocumentInfoItem createFromParcel(Parcel parcel) {
				return new DocumentInfoItem(parcel);
			}
			
			@Override
			public DocumentInfoItem[] newArray(int i) {
				return new DocumentInfoItem[i];
			}
		};
	}
	
	public DocumentInfoItem(final int type, final String title, final String value, final boolean editable) {
		this.type = type;
		this.title = title;
		// Routed through setValue so constructor values get the same normalization as edits.
		this.setValue(value);
		this.editable = editable;
	}
	
	public final void setValue(final String s) {
		String replaceAll = s;
		// Values of this type are comma-separated lists; normalize the separators.
		if (this.type == 4) {
			// Example: "pdf ,maps,  notes" becomes "pdf, maps, notes"; any spaces around each
			// comma collapse to a comma plus one space.
			replaceAll = s.replaceAll("\\s*,\\s*", ", ");
		}
		this.value = replaceAll;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(final Parcel parcel, final int n) {
		// The type is written as its index in ItemType.values(), or -1 when unset.
		parcel.writeInt((this.type == 0) ? -1 : (this.type - 1));
		parcel.writeString(this.title);
		parcel.writeString(this.value);
		// The flag is written as one byte, 1 or 0, and read back as true for any nonzero byte.
		if (this.editable) {
			parcel.writeByte((byte)1);
		} else {
			parcel.writeByte((byte) 0);
		}
	}
	
	public DocumentInfoItem(final Parcel source) {
		final int readInt = source.readInt();
		// Example: type 15 is written as 14, and ItemType.values()[14] gives 15 back.
		this.type = ((readInt == -1) ? 0 : ItemType.values()[readInt]);
		this.title = source.readString();
		// Assigned directly, skipping setValue, so the written string comes back unchanged.
		this.value = source.readString();
		this.editable = (source.readByte() != (byte) 0);
	}
}
