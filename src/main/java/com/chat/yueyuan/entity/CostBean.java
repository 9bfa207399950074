/*
 * Gson-mapped summary of usage and charges: total online, voice and video time, a fee for each of
 * text, voice and video, and a list of strings per channel. Every value, including durations and
 * fees, is kept as a String. Any arithmetic therefore needs parsing by the caller, and a missing
 * key leaves null. Getters and setters pass the stored references straight through.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CostBean {
	@SerializedName("totalOnlineTime")
	private String totalOnlineTime;
	/**
	 * 语音时长
	 */
	@SerializedName("totalVoiceTime")
	private String totalVoiceTime;
	/**
	 * 视频时长
	 */
	@SerializedName("totalVideoTime")
	private String totalVideoTime;
	/**
	 * A fee such as "1.5" must be parsed before use, and an absent key gives null, not 0.
	 */
	@SerializedName("textFee")
	private String textFee;
	@SerializedName("voiceFee")
	private String voiceFee;
	@SerializedName("videoFee")
	private String videoFee;
	/**
	 * Lists are neither copied nor defaulted, so absent keys give null rather than an empty list.
	 */
	@SerializedName("textFeeList")
	private List<String> textFeeList;
	@SerializedName("voiceFeeList")
	private List<String> voiceFeeList;
	@SerializedName("videoFeeList")
	private List<String> videoFeeList;

	public String getTotalOnlineTime() {
		return totalOnlineTime;
	}

	public void setTotalOnlineTime(String totalOnlineTime) {
		this.totalOnlineTime = totalOnlineTime;
	}

	public String getTotalVoiceTime() {
		return totalVoiceTime;
	}

	public void setTotalVoiceTime(String totalVoiceTime) {
		this.totalVoiceTime = totalVoiceTime;
	}

	public String getTotalVideoTime() {
		return totalVideoTime;
	}

	public void setTotalVideoTime(String totalVideoTime) {
		this.totalVideoTime = totalVideoTime;
	}

	public String getTextFee() {
		return textFee;
	}

	public void setTextFee(String textFee) {
		this.textFee = textFee;
	}

	public String getVoiceFee() {
		return voiceFee;
	}

	public void setVoiceFee(String voiceFee) {
		this.voiceFee = voiceFee;
	}

	public String getVideoFee() {
		return videoFee;
	}

	public void setVideoFee(String videoFee) {
		this.videoFee = videoFee;
	}

	public List<String> getTextFeeList() {
		return textFeeList;
	}

	public void setTextFeeList(List<String> textFeeList) {
		this.textFeeList = textFeeList;
	}

	public List<String> getVoiceFeeList() {
		return voiceFeeList;
	}

	public void setVoiceFeeList(List<String> voiceFeeList) {
		this.voiceFeeList = voiceFeeList;
	}

	public List<String> getVideoFeeList() {
		return videoFeeList;
	}

	public void setVideoFeeList(List<String> videoFeeList) {
		this.videoFeeList = videoFeeList;
	}
}
