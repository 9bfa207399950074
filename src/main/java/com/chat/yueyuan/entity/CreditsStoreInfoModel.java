/*
 * Carries the points-store data: the points balance, three lists of purchasable items for voice,
 * text and video, and a free count for each channel. The nested CreditStoreItemModel describes one
 * item and implements Parcelable, so it can be placed in Intents or Bundles; the outer class does
 * not. The item writes and reads its seven fields in one fixed order, and the Parcel constructor
 * and writeToParcel must stay in step.
 */
package com.chat.yueyuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 积分商城数据实体
 */

public class CreditsStoreInfoModel {

	private float integralBalance;
	private List<CreditStoreItemModel> voiceList;
	private List<CreditStoreItemModel> textList;
	private List<CreditStoreItemModel> videoList;



	// 语音、文字、视频免费次数
	private int freeVoiceNum;
	private int freeTextNum;
	private int freeVideoNum;

	public int getFreeTextNum() {
		return freeTextNum;
	}

	public void setFreeTextNum(int freeTextNum) {
		this.freeTextNum = freeTextNum;
	}

	public int getFreeVoiceNum() {
		return freeVoiceNum;
	}

	public void setFreeVoiceNum(int freeVoiceNum) {
		this.freeVoiceNum = freeVoiceNum;
	}

	public int getFreeVideoNum() {
		return freeVideoNum;
	}

	public void setFreeVideoNum(int freeVideoNum) {
		this.freeVideoNum = freeVideoNum;
	}

	public float getIntegralBalance() {
		return integralBalance;
	}

	public void setIntegralBalance(float integralBalance) {
		this.integralBalance = integralBalance;
	}

	public List<CreditStoreItemModel> getTextList() {
		return textList;
	}

	public void setTextList(List<CreditStoreItemModel> textList) {
		this.textList = textList;
	}

	public List<CreditStoreItemModel> getVoiceList() {
		return voiceList;
	}

	public void setVoiceList(List<CreditStoreItemModel> voiceList) {
		this.voiceList = voiceList;
	}

	public List<CreditStoreItemModel> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<CreditStoreItemModel> videoList) {
		this.videoList = videoList;
	}

	/**
	 * Describes one store item; msgType is public and has no getter or setter here, so it is read
	 * and set directly.
	 */
	public static class CreditStoreItemModel implements Parcelable{

		/**
		 * Reads fields in exactly the order writeToParcel writes them: id, detail, name, number,
		 * price, productImg, msgType. Any other order would assign values to the wrong fields.
		 */
		protected CreditStoreItemModel(Parcel in) {
			id = in.readString();
			detail = in.readString();
			name = in.readString();
			number = in.readInt();
			price = in.readFloat();
			productImg = in.readString();
			msgType = in.readString();
		}

		/**
		 * Lets Android rebuild items from a Parcel; newArray only allocates an array of nulls of
		 * the given size.
		 */
		public static final Creator<CreditStoreItemModel> CREATOR = new Creator<CreditStoreItemModel>() {
			@Override
			public CreditStoreItemModel createFromParcel(Parcel in) {
				return new CreditStoreItemModel(in);
			}

			@Override
			public CreditStoreItemModel[] newArray(int size) {
				return new CreditStoreItemModel[size];
			}
		};

		public CreditStoreItemModel() {

		}

		/**
		 * Ignores flags and writes every field; a null String is written as null and read back as
		 * null.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(detail);
			dest.writeString(name);
			dest.writeInt(number);
			dest.writeFloat(price);
			dest.writeString(productImg);
			dest.writeString(msgType);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		private String id;
		private String detail;
		public String msgType;
		private String name;
		private int number;
		private float price;
		private String productImg;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public float getPrice() {
			return price;
		}

		public void setPrice(float price) {
			this.price = price;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public String getProductImg() {
			return productImg;
		}

		public void setProductImg(String productImg) {
			this.productImg = productImg;
		}
	}
}
