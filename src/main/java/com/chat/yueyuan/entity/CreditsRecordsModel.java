/*
 * Plain holder for one points-record entry: the change amount as an int, plus its creation time
 * and exchange detail as Strings, set and read through accessors with no checks.
 */
package com.chat.yueyuan.entity;

/**
 * 积分明细实体
 */

public class CreditsRecordsModel {

	private int changeIntegral;
	private String createTime;
	private String exchangeDetail;

	public int getChangeIntegral() {
		return changeIntegral;
	}

	public void setChangeIntegral(int changeIntegral) {
		this.changeIntegral = changeIntegral;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getExchangeDetail() {
		return exchangeDetail;
	}

	public void setExchangeDetail(String exchangeDetail) {
		this.exchangeDetail = exchangeDetail;
	}
}
